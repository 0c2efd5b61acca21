/*
 * Wires a product details activity to its layout. The constructor finds each required view in
 * source, casts it to the declared widget type and stores it in a field of the activity. For ten
 * of these views it also installs a click listener that forwards the tap to a no-argument method
 * on the activity. It keeps those ten views in its own fields so unbind can detach their listeners
 * later. unbind clears the activity's view fields and every listener, and may run only once; a
 * second call throws.
 */
package com.ns.rentt.features.productDetails.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.ns.rentt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. It becomes null once unbind has run, which is how
   * a repeated unbind is detected.
   */
  private ProductDetailsActivity target;

  /**
   * Each view that carries a click listener is kept in one of these fields only so unbind can
   * remove the listener; the activity's own fields are nulled separately.
   */
  private View viewOpenChat;

  private View viewBack;

  private View viewFlag;

  private View viewShare;

  private View viewHome;

  private View viewBook;

  private View viewAddToCart;

  private View viewRemoveFromCart;

  private View viewAddToFav;

  private View viewSingle;

  /**
   * Must run on the main thread after the activity's layout is in place, because every lookup is
   * required. A missing id throws IllegalStateException whose message uses the description string,
   * and a view of the wrong type makes castView throw. Lookups run in order, so a failure part way
   * through leaves the earlier fields already set.
   */
  @UiThread
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // viewFeature is stored as a plain View, so no type check applies to it.
    target.viewFeature = Utils.findRequiredView(source, R.id.view_feature, "field 'viewFeature'");
    // For views with a handler, the lookup result is held in view so the same object is cast into
    // the activity field, remembered for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_open_chat, "field 'ivOpenChat' and method 'openChatWithOwner'");
    target.ivOpenChat = Utils.castView(view, R.id.iv_open_chat, "field 'ivOpenChat'", ImageButton.class);
    viewOpenChat = view;
    // DebouncingOnClickListener drops taps that arrive before clicks are re-enabled on the main
    // thread after the previous tap, so a fast double tap reaches openChatWithOwner once. The
    // anonymous listener captures target, so the view keeps the activity reachable until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openChatWithOwner();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'back'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_flag, "field 'ibFlag' and method 'flagProduct'");
    target.ibFlag = Utils.castView(view, R.id.ib_flag, "field 'ibFlag'", ImageButton.class);
    viewFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.flagProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'shareProduct'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_home, "field 'ibHome' and method 'backToMainScreen'");
    target.ibHome = Utils.castView(view, R.id.ib_home, "field 'ibHome'", ImageButton.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToMainScreen();
      }
    });
    // These are display-only views: each is found and cast in one call, gets no listener and has
    // no entry in this object's fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceCurrency = Utils.findRequiredViewAsType(source, R.id.tv_price_currency, "field 'tvPriceCurrency'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
    target.tvBookingPeriod = Utils.findRequiredViewAsType(source, R.id.tv_booking_period, "field 'tvBookingPeriod'", TextView.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
    target.tvSpecialCost = Utils.findRequiredViewAsType(source, R.id.tv_special_cost, "field 'tvSpecialCost'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_book, "field 'btnBook' and method 'bookProduct'");
    target.btnBook = Utils.castView(view, R.id.btn_book, "field 'btnBook'", Button.class);
    viewBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bookProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_to_cart, "field 'btnAddToCart' and method 'addProductToCart'");
    target.btnAddToCart = Utils.castView(view, R.id.btn_add_to_cart, "field 'btnAddToCart'", Button.class);
    viewAddToCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addProductToCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_from_cart, "field 'btnRemoveFromCart' and method 'removeProductFromCart'");
    target.btnRemoveFromCart = Utils.castView(view, R.id.btn_remove_from_cart, "field 'btnRemoveFromCart'", Button.class);
    viewRemoveFromCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeProductFromCart();
      }
    });
    target.rvRelatedProduct = Utils.findRequiredViewAsType(source, R.id.rv_related_product, "field 'rvRelatedProduct'", RecyclerView.class);
    target.customIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'customIndicator'", PagerIndicator.class);
    target.llProductFeatures = Utils.findRequiredViewAsType(source, R.id.ll_product_features, "field 'llProductFeatures'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fb_add_to_fav, "field 'fbAddToFav' and method 'addProductToFavouriteList'");
    target.fbAddToFav = Utils.castView(view, R.id.fb_add_to_fav, "field 'fbAddToFav'", FloatingActionButton.class);
    viewAddToFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addProductToFavouriteList();
      }
    });
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.mSlider, "field 'mSlider'", SliderLayout.class);
    // Lookup goes by R.id alone; the underscore names in the description string only appear in
    // error messages.
    view = Utils.findRequiredView(source, R.id.iv_single, "field 'iv_single' and method 'singleImage'");
    target.iv_single = Utils.castView(view, R.id.iv_single, "field 'iv_single'", ImageView.class);
    viewSingle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.singleImage();
      }
    });
    target.rbRate = Utils.findRequiredViewAsType(source, R.id.rb_rate, "field 'rbRate'", RatingBar.class);
    target.ll_add_reserviation = Utils.findRequiredViewAsType(source, R.id.ll_add_reserviation, "field 'll_add_reserviation'", LinearLayout.class);
  }

  /**
   * target is copied to a local and the field is nulled before anything else, so a second call
   * finds null and throws 'Bindings already cleared.' instead of touching views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view hierarchy be collected even if the activity
    // object stays referenced.
    target.viewFeature = null;
    target.ivOpenChat = null;
    target.ibBack = null;
    target.ibFlag = null;
    target.ibShare = null;
    target.ibHome = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvPriceCurrency = null;
    target.tvProductDesc = null;
    target.tvCity = null;
    target.tvInsurance = null;
    target.tvBookingPeriod = null;
    target.tvAvailable = null;
    target.tvSpecialCost = null;
    target.tvDistance = null;
    target.tvOwner = null;
    target.ivUserImg = null;
    target.tvComments = null;
    target.rvComments = null;
    target.btnBook = null;
    target.btnAddToCart = null;
    target.btnRemoveFromCart = null;
    target.rvRelatedProduct = null;
    target.customIndicator = null;
    target.llProductFeatures = null;
    target.fbAddToFav = null;
    target.mSlider = null;
    target.iv_single = null;
    target.rbRate = null;
    target.ll_add_reserviation = null;

    // Each listener is removed before its field is dropped. The listeners reference the activity,
    // so leaving them attached would keep it reachable from the views. This code assumes the
    // constructor completed, since every listener field is dereferenced without a null check.
    viewOpenChat.setOnClickListener(null);
    viewOpenChat = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFlag.setOnClickListener(null);
    viewFlag = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewBook.setOnClickListener(null);
    viewBook = null;
    viewAddToCart.setOnClickListener(null);
    viewAddToCart = null;
    viewRemoveFromCart.setOnClickListener(null);
    viewRemoveFromCart = null;
    viewAddToFav.setOnClickListener(null);
    viewAddToFav = null;
    viewSingle.setOnClickListener(null);
    viewSingle = null;
  }
}
