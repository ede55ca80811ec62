// Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (android-image-cropper, not
// served): the crop screen. It shows the source image (CROP_IMAGE_EXTRA_SOURCE in the
// CROP_IMAGE_EXTRA_BUNDLE, or the intent's data) in a CropImageView; "Crop" writes the chosen
// rectangle of the image to the options' output uri (or a cache file) and returns a
// CropImage.ActivityResult in CROP_IMAGE_EXTRA_RESULT; "Cancel" returns RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class CropImageActivity extends AppCompatActivity {
    private CropImageView cropImageView;
    private Uri cropImageUri;
    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        if (bundle != null) {
            bundle.setClassLoader(CropImageOptions.class.getClassLoader());
            cropImageUri = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
            options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        }
        if (cropImageUri == null) {
            cropImageUri = intent.getData();
        }
        if (options == null) {
            options = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        }
        if (options == null) {
            options = new CropImageOptions();
        }

        cropImageView = new CropImageView(this);
        cropImageView.setCropShape(options.cropShape);
        if (options.fixAspectRatio) {
            cropImageView.setAspectRatio(options.aspectRatioX, options.aspectRatioY);
        }
        // With no source uri this stub just shows an empty view, while the library's activity
        // opens an image picker instead, asking for camera permission first where that is needed.
        if (cropImageUri != null) {
            cropImageView.setImageUriAsync(cropImageUri);
        }

        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> setResultCancel());
        Button crop = new Button(this);
        crop.setText(com.evrovan.erudirereader.R.string.crop_image_menu_crop);
        crop.setOnClickListener(v -> cropImage());

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        buttons.addView(cancel);
        buttons.addView(crop);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (options.activityTitle != null && options.activityTitle.length() > 0) {
            setTitle(options.activityTitle);
        }
    }

    public CropImageView getCropImageView() {
        return cropImageView;
    }

    /** Writes the crop and finishes with it as the result. */
    protected void cropImage() {
        // Cropping and compressing run at once on the main thread here, while the library saves
        // the crop on a background task and can also resize it to a requested output size.
        Bitmap cropped = cropImageView.getCroppedImage();
        Uri outputUri = getOutputUri();
        Exception error = null;
        if (cropped == null) {
            error = new IllegalStateException("No image to crop");
        } else {
            try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
                Bitmap.CompressFormat format = cropImageView.getCropShape() == CropImageView.CropShape.OVAL
                        ? Bitmap.CompressFormat.PNG : options.outputCompressFormat;
                cropped.compress(format, options.outputCompressQuality, out);
            } catch (IOException | RuntimeException e) {
                error = e;
            }
        }
        setResult(error, error == null ? outputUri : null);
    }

    protected Uri getOutputUri() {
        Uri outputUri = options.outputUri;
        if (outputUri == null || outputUri.equals(Uri.EMPTY)) {
            String extension = options.outputCompressFormat == Bitmap.CompressFormat.PNG ? ".png"
                    : options.outputCompressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
            try {
                outputUri = Uri.fromFile(File.createTempFile("cropped", extension, getCacheDir()));
            } catch (IOException e) {
                throw new RuntimeException("Failed to create temp file for output image", e);
            }
        }
        return outputUri;
    }

    protected void setResult(Exception error, Uri uri) {
        CropImage.ActivityResult result = new CropImage.ActivityResult(cropImageUri, uri, error,
                cropImageView.getCropRect(), cropImageView.getWholeImageRect());
        Intent data = new Intent();
        data.putExtras(getIntent());
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result);
        setResult(error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        finish();
    }

    protected void setResultCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResultCancel();
    }
}
