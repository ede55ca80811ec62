/*
 * Binds a book-management screen to a ChapterManageViewModel and the BooksModel it returns, using
 * a mask of dirty bits to limit which views are rewritten. Setting the view model or a change in
 * the observed book sets bits under this object's lock, and requestRebind later runs
 * executeBindings, which takes and clears the mask, reads only the values whose bits are set and
 * writes the matching views. Two included layouts, an ad layout and a rate layout, are
 * invalidated, given the lifecycle owner and executed along with this binding, and their pending
 * state counts as this one's.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FeaturedBookBinding extends ChapterManageBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts INCLUDES;

	@Nullable
	public static final SparseIntArray VIEW_INDEXES;

	/**
	 * 0x1 and 0x2 mark changes reported by the ad and rate layouts, 0x4 a change to the whole
	 * book, 0x8 a new view model, 0x10 to 0x400 single book fields and 0x800 a full refresh; read
	 * and written under this object's lock.
	 */
	public long dirtyFlags;

	public FeaturedBookBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		// mapBindings fills a 39-slot array: indices 0 to 21 are views with bindings or includes,
		// and 22 to 38 come from VIEW_INDEXES.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 39, INCLUDES, VIEW_INDEXES));
	}

	private FeaturedBookBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
		// The 3 matches the local field ids 0, 1 and 2 that onFieldChange handles.
		super(bindingComponent, view, 3,
				(AdLayoutBinding) objects[20],
				(ImageView) objects[4],
				(TextView) objects[33],
				(Barrier) objects[24],
				(TextViewRichDrawable) objects[3],
				(MaterialCardView) objects[25],
				(ConstraintLayout) objects[1],
				(FlexboxLayout) objects[28],
				(SimpleDraweeView) objects[2],
				(RecyclerView) objects[19],
				(TextView) objects[17],
				(TextView) objects[13],
				(FloatingActionButton) objects[27],
				(ImageView) objects[23],
				(TextView) objects[11],
				(FloatingActionButton) objects[26],
				(SimpleDraweeView) objects[22],
				(TextView) objects[12],
				(TextView) objects[37],
				(LinearLayout) objects[34],
				(TextView) objects[16],
				(TextView) objects[31],
				(TextView) objects[10],
				(ItemBinding) objects[21],
				(TextView) objects[8],
				(NestedScrollView) objects[0],
				(FloatingActionButton) objects[5],
				(TextView) objects[7],
				(TextView) objects[15],
				(ChipGroup) objects[18],
				(TextView) objects[36],
				(TextView) objects[35],
				(TextView) objects[30],
				(TextView) objects[29],
				(TextView) objects[32],
				(TextView) objects[14],
				(RoundedImageView) objects[38],
				(TextView) objects[6],
				(TextView) objects[9]
		);
		// invalidateAll below replaces this with the single bit 0x800, which every mask tested in
		// executeBindings contains.
		this.dirtyFlags = -1L;

		this.audioBadge.setTag(null);
		this.comicBadge.setTag(null);
		this.contentContainer.setTag(null);
		this.bookImage.setTag(null);
		this.authorsView.setTag(null);
		this.authorMessageText.setTag(null);
		this.dateText.setTag(null);
		this.draftCountText.setTag(null);
		this.genreText.setTag(null);
		this.priceText.setTag(null);
		this.publishedCountText.setTag(null);
		this.repostCountText.setTag(null);
		this.scrollContainer.setTag(null);
		this.publishIcon.setTag(null);
		this.subscribersCountText.setTag(null);
		this.summaryText.setTag(null);
		this.tagsChipGroup.setTag(null);
		this.titleText.setTag(null);
		this.viewsCountText.setTag(null);
		this.votesCountText.setTag(null);
		// Lets the binding be found again from its root view.
		view.setTag(DataBindingIds.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void bindViewModel(@Nullable ChapterManageViewModel viewModel) {
		// The view model itself is not observed; only the book it returns is registered, during
		// executeBindings.
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 8L;
		}
		// Observers of property id 71 are notified before a rebind is scheduled.
		notifyPropertyChanged(71);
		super.requestRebind();
	}


	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Taking and clearing the mask under the lock means a change that arrives while views
			// are written sets fresh bits for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		ChapterManageViewModel viewModel = this.viewModel;
		BooksModel book = null;
		boolean isAudio = false;
		boolean isComic = false;
		long unixTimestamp = 0L;
		long repostCount = 0L;
		int visibilityAudio = 0;
		int visibilityComic = 0;
		int visibilityAuthors = 0;
		int colorStateList = 0;
		String draftCount = null;
		List<String> creators = null;
		String publishedCount = null;
		boolean isPublished = false;
		String summary = null;
		String genre = null;
		List<String> tags = null;
		String authorMessage = null;
		CharSequence priceLabel = null;
		String title = null;
		long votesCount = 0L;
		long subscribersCount = 0L;
		List<String> authorLinks = null;
		long viewsCount = 0L;
		int isCreatorEmpty = 0;
		// Any bit from 0x4 to 0x800 needs data; with only 0x1 or 0x2 set, the pass just runs the
		// included layouts.
		if ((dirtyFlags & 0xffcL) != 0) {
			// Count texts depend only on the view model or a full refresh; without a view model
			// both counts use 0.
			if ((dirtyFlags & 0x808L) != 0) {
				if(viewModel != null) {
					publishedCount = String.valueOf(viewModel.getPublishedCount());
					draftCount = String.valueOf(viewModel.getDraftCount());
				} else {
					publishedCount = String.valueOf(0L);
					draftCount = String.valueOf(0L);
				}
				publishedCount = StringUtils2.concat(publishedCount," Published");
				draftCount = StringUtils2.concat(draftCount,  " Draft");
			}
			if (viewModel != null) {
				book = viewModel.getBook();
			}
			// Registered on every data pass under id 2, so changes to whichever book is current
			// arrive in onFieldChange case 2.
			updateRegistration(2, book);
			if ((dirtyFlags & 0x80cL) != 0) {
				if(book != null) {
					isComic = book.isComic();
					unixTimestamp = book.getUnixTimestamp();
					tags = book.getTags();
					title = book.getTitle();
					repostCount = book.getRepostCount();
					authorLinks = book.getAuthorsShareLink();
					isAudio = book.isAudio();
					creators = book.getCreators();
				}
				if ((dirtyFlags & 0x80cL) != 0) {
					if(isComic){
						dirtyFlags |= 0x80000L;
					}else{
						dirtyFlags |= 0x40000L;
					}
				}
				if ((dirtyFlags & 0x80cL) != 0) {
					if(isAudio){
						dirtyFlags |= 0x2000L;
					}else{
						dirtyFlags |= 0x1000L;
					}
				}
				if (viewModel != null){
					// Without a view model the price label stays null.
					priceLabel = viewModel.getPriceLabel(book, getRoot().getContext());
				}
				visibilityComic = isComic ? View.VISIBLE : View.GONE;
				visibilityAudio = isAudio ? View.VISIBLE : View.GONE;
				// isCreatorEmpty stays 0 for a null list, so the authors view is shown; only a
				// non-null empty list hides it.
				if (creators != null) {
					isCreatorEmpty = creators.isEmpty() ? 1 : 0;
				}
				if ((dirtyFlags & 0x80cL) != 0) {
					if (isCreatorEmpty != 0){
						dirtyFlags |= 0x8000L;
					}else{
						dirtyFlags |= 0x4000L;
					}
				}
				visibilityAuthors = isCreatorEmpty != 0 ? View.GONE : View.VISIBLE;
			}
			// Each mask below joins 0xc (whole book or new view model), 0x800 and one field bit. A
			// change with field id 29 sets 0x100, which only 0x90c tests, so that pass re-reads
			// and rewrites just the genre.
			if ((dirtyFlags & 0x90cL) != 0) {
				genre = book != null ? book.getGenre() : null;
			}
			if ((dirtyFlags & 0xa0cL) != 0) {
				summary = book != null ? book.getSummary() : null;
			}
			if ((dirtyFlags & 0x88cL) != 0) {
				votesCount =  book != null ? book.getVotesCount() : 0L;
			}
			if ((dirtyFlags & 0x84cL) != 0) {
				subscribersCount=  book != null ? book.getSubscribersCount() : 0L;
			}
			if ((dirtyFlags & 0xc0cL) != 0) {
				authorMessage = book != null ? book.getAuthorMessage() : null;
			}
			if ((dirtyFlags & 0x82cL) != 0) {
				viewsCount = book != null ? book.getViewsCount() : 0L;
			}
			if ((dirtyFlags & 0x81cL) != 0) {
				if(book != null) {
					isPublished = book.isPublish();
				}
				if ((dirtyFlags & 0x81cL) != 0) {
					if(isPublished){
						dirtyFlags |= 0x20000L;
					}else{
						dirtyFlags |= 0x10000L;
					}
				}
				// Published books tint the publish icon with the vectorColor theme attribute and
				// others with disabledIconColor, resolved against the root view's context.
				int resourceColor = isPublished ? R.attr.vectorColor : R.attr.disabledIconColor;
				colorStateList = HelperMethodUtil.getAttrColor(getRoot().getContext(), resourceColor);
			}
		}
		// Everything read in the 0x80c block is written together, including the cover image, tags
		// and title.
		if ((dirtyFlags & 0x80cL) != 0) {
			audioBadge.setVisibility(visibilityAudio);
			comicBadge.setVisibility(visibilityComic);
			BookBindings.bindBook(bookImage, book);
			authorsView.setVisibility(visibilityAuthors);
			DeepLinkHelper.bindStringList(authorsView, authorLinks, null);
			BindingAdapters.setTimestamp(dateText, unixTimestamp);
			BindingAdapters.setText(priceText, priceLabel);
			BindingAdapters.setCount(repostCountText, repostCount, "Repost");
			HelperMethodUtil.populateChips(tagsChipGroup, tags, R.attr.customChipEntryStyle, null);
			BindingAdapters.setText(titleText, title);
		}
		if ((dirtyFlags & 0xc0cL) != 0) {
			BindingAdapters.setText(authorMessageText, authorMessage);
		}
		if ((dirtyFlags & 0x808L) != 0) {
			BindingAdapters.setText(draftCountText, draftCount);
			BindingAdapters.setText(publishedCountText, publishedCount);
		}
		if ((dirtyFlags & 0x90cL) != 0) {
			BindingAdapters.setText(genreText, genre);
		}
		if ((dirtyFlags & 0x81cL) != 0) {
			publishIcon.setColorFilter(colorStateList);
		}
		if ((dirtyFlags & 0x84cL) != 0) {
			BindingAdapters.setCount(subscribersCountText, subscribersCount, "Subscriber");
		}
		if ((dirtyFlags & 0xa0cL) != 0) {
			BindingAdapters.setText(summaryText, summary);
		}
		if ((dirtyFlags & 0x82cL) != 0) {
			BindingAdapters.setCount(viewsCountText, viewsCount, "Views");
		}
		if ((dirtyFlags & 0x88cL) != 0) {
			BindingAdapters.setCount(votesCountText, votesCount, "Vote");
		}
		// The included layouts are executed on every pass, including one started only by bit 0x1
		// or 0x2.
		adLayout.executeBindingsInternal();
		rateLayout.executeBindingsInternal();

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in either included layout also counts as pending here.
		if (adLayout.hasPendingBindings()) {
			return true;
		}
		if (rateLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigned rather than combined, since the bit 0x800 alone reaches every mask in
			// executeBindings.
			this.dirtyFlags = 0x800;
		}
		adLayout.invalidateAll();
		rateLayout.invalidateAll();
		requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		adLayout.setLifecycleOwner(lifecycleOwner);
		rateLayout.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Id 2 is the book registered in executeBindings; ids 1 and 0 are taken as the rate and ad
		// layouts. Only fieldId decides which bit is set, and the casts are not used further.
		switch (localFieldId) {
			case 2: {
				BooksModel book = (BooksModel) object;
                return onChangeField2(fieldId);
			}
			case 1: {
				ItemBinding rateBinding = (ItemBinding) object;
				return onChangeField1(fieldId);
			}
			case 0: {
				AdLayoutBinding adBinding = (AdLayoutBinding) object;
				return onChangeField0(fieldId);
			}
		}
		return false;
	}

	public final boolean onChangeField0(int fieldId) {
		// Field id 0 stands for a change to the whole object; a true result tells the framework a
		// rebind is needed.
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeField1(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeField2(int fieldId) {
		// Each book field id maps to one bit: 93 to 0x10 (publish icon), 62 to 0x20 (views), 14 to
		// 0x40 (subscribers), 22 to 0x80 (votes), 29 to 0x100 (genre), 86 to 0x200 (summary) and
		// 53 to 0x400 (author message).
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x4L;
			}
			return true;
		}
		if (fieldId == 93) {
			synchronized (this) {
				this.dirtyFlags |= 0x10L;
			}
			return true;
		}
		if (fieldId == 62) {
			synchronized (this) {
				this.dirtyFlags |= 0x20L;
			}
			return true;
		}
		if (fieldId == 14) {
			synchronized (this) {
				this.dirtyFlags |= 0x40L;
			}
			return true;
		}
		if (fieldId == 22) {
			synchronized (this) {
				this.dirtyFlags |= 0x80L;
			}
			return true;
		}
		if (fieldId == 29) {
			synchronized (this) {
				this.dirtyFlags |= 0x100L;
			}
			return true;
		}
		if (fieldId == 86) {
			synchronized (this) {
				this.dirtyFlags |= 0x200L;
			}
			return true;
		}
		if (fieldId == 53) {
			synchronized (this) {
				this.dirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}

	static {
		// The view at index 1 hosts the two included layouts, which are bound into slots 20 and
		// 21.
		INCLUDES = new ViewDataBinding.IncludedLayouts(39);
		INCLUDES.setIncludes(1, new String []{"ad_unified_large_itemsx3", "rate_layout"},
				new int []{20, 21}, new int[]{R.layout.ad_unified_large_itemsx3, R.layout.rate_layout});

		// Views without binding expressions, located by id and placed in slots 22 to 38.
		VIEW_INDEXES = new SparseIntArray();
		VIEW_INDEXES.put(R.id.featuredCover, 22);
		VIEW_INDEXES.put(R.id.dim, 23);
		VIEW_INDEXES.put(R.id.barrier, 24);
		VIEW_INDEXES.put(R.id.cardImage, 25);
		VIEW_INDEXES.put(R.id.edit, 26);
		VIEW_INDEXES.put(R.id.deleteBook, 27);
		VIEW_INDEXES.put(R.id.countsLayout, 28);
		VIEW_INDEXES.put(R.id.textView31, 29);
		VIEW_INDEXES.put(R.id.textView30, 30);
		VIEW_INDEXES.put(R.id.monetize, 31);
		VIEW_INDEXES.put(R.id.textView32, 32);
		VIEW_INDEXES.put(R.id.authors, 33);
		VIEW_INDEXES.put(R.id.imageView8, 34);
		VIEW_INDEXES.put(R.id.textView20, 35);
		VIEW_INDEXES.put(R.id.textView, 36);
		VIEW_INDEXES.put(R.id.guide, 37);
		VIEW_INDEXES.put(R.id.view9, 38);
	}
}
