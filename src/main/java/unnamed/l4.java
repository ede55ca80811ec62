/*
 * Lazily builds and caches a popup for an anchor view, picking one of two implementations by the
 * screen's smallest side, and shows it with optional offsets. The popup gets a dismiss listener
 * that calls c, which drops the cached popup and notifies the optional listener k, so the next
 * show builds a fresh one. Stored settings are copied into each new popup, and the callback i is
 * also pushed into a live popup when it changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuPresenter;

public class l4 implements h4 {
   public final Context a;
   public final f4 b;
   public final boolean c;
   public final int d;
   public final int e;
   public View f;
   public int g;
   public boolean h;
   public MenuPresenter.Callback i;
   public k4 j;
   public PopupWindow.OnDismissListener k;
   public final PopupWindow.OnDismissListener l;

   public l4(Context context, f4 menu, View anchor, boolean overflowOnly, int styleAttr, int styleRes) {
      this.g = 8388611;
      this.l = new PopupWindow.OnDismissListener() {
         @Override
         public void onDismiss() {
            l4.this.c();
         }
      };
      this.a = context;
      this.b = menu;
      this.f = anchor;
      this.c = overflowOnly;
      this.d = styleAttr;
      this.e = styleRes;
   }

   public k4 a() {
      if(this.j == null) {
         Display display = ((WindowManager)this.a.getSystemService("window")).getDefaultDisplay();
         Point size = new Point();
         int sdkInt = Build.VERSION.SDK_INT;
         display.getRealSize(size);
         k4 popup;
         // screens that are wide enough get the cascading popup
         if(Math.min(size.x, size.y) >= this.a.getResources().getDimensionPixelSize(c2.abc_cascading_menus_min_smallest_width)) {
            popup = new c4(this.a, this.f, this.d, this.e, this.c);
         } else {
            popup = new q4(this.a, this.b, this.f, this.d, this.e, this.c);
         }

         popup.a(this.b);
         popup.a(this.l);
         popup.a(this.f);
         popup.a(this.i);
         popup.b(this.h);
         popup.a(this.g);
         this.j = popup;
      }

      return this.j;
   }

   public boolean b() {
      boolean showing;
      if(this.j != null && this.j.c()) {
         showing = true;
      } else {
         showing = false;
      }

      return showing;
   }

   public void c() {
      this.j = null;
      if(this.k != null) {
         this.k.onDismiss();
      }

   }

   /**
    * Returns true when a popup is already showing or has just been shown, and false only when
    * there is no anchor view to show against.
    */
   public boolean d() {
      boolean shown = true;
      if(this.b()) {
         return shown;
      } else if(this.f == null) {
         return false;
      } else {
         this.a(0, 0, false, false);
         return shown;
      }
   }

   public final void a(int x, int y, boolean useOffsets, boolean showTitle) {
      k4 popup = this.a();
      popup.c(showTitle);
      if(useOffsets) {
         // right-aligned gravity measures the offset from the anchor's right edge
         if((BindingAdapters.resolveGravity(this.g, TransitionNames.getLayoutDirection(this.f)) & 7) == 5) {
            x -= this.f.getWidth();
         }

         popup.b(x);
         popup.c(y);
         // 48dp square around the offset point
         int halfSize = (int)(this.a.getResources().getDisplayMetrics().density * 48.0F / 2.0F);
         popup.f = new Rect(x - halfSize, y - halfSize, x + halfSize, halfSize + y);
      }

      popup.show();
   }

   public void a(MenuPresenter.Callback callback) {
      this.i = callback;
      if(this.j != null) {
         this.j.a(callback);
      }

   }
}
