/*
 * Binds the onboard_sdk_activity_results layout, whose root is a FrameLayout, to typed fields.
 * inflate builds a detached view tree, looks up fourteen children by id in a fixed order, and
 * hands them to the private constructor, so a returned binding never holds a null view. The first
 * lookup that finds nothing ends the chain and becomes a NullPointerException naming that view's
 * resource id. Callers attach getRoot or getRootLayout to the screen and then work with the public
 * fields.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage;
import com.telrofen.welcome_sdk.ui.results.common.PersistentIconsTabLayout;
import com.telrofen.welcome_sdk.ui.results.common.TextViewName;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityResultsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by both getRoot and getRootLayout.
   */
  private final FrameLayout rootView;

  private AppBarLayout appBarLayout;

  public final IncodeButton btnDone;

  public final IncodeButton btnReport;

  private FrameLayout containerAvatar;

  public final CoordinatorLayout coordinatorLayout;

  public final RoundedCornersFixedWidthSquareImage ivAvatar;

  public final ImageView ivAvatarStatus;

  private ProgressBar pbPreparing;

  public final LinearLayout progressContainer;

  public final PersistentIconsTabLayout tabLayout;

  public final TextViewName tvName;

  private IncodeTextView tvProgress;

  public final IncodeTextView tvScore;

  public final ViewPager viewPager;

  /**
   * Private and called only from inflate, after every argument has been checked for null. The
   * constructor itself stores the views without checks.
   */
  private OnboardSdkActivityResultsBinding(FrameLayout rootView,
      AppBarLayout appBarLayout, IncodeButton btnDone,
      IncodeButton btnReport, FrameLayout containerAvatar,
      CoordinatorLayout coordinatorLayout,
      RoundedCornersFixedWidthSquareImage ivAvatar, ImageView ivAvatarStatus,
      ProgressBar pbPreparing, LinearLayout progressContainer,
      PersistentIconsTabLayout tabLayout, TextViewName tvName,
      IncodeTextView tvProgress, IncodeTextView tvScore,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnDone = btnDone;
    this.btnReport = btnReport;
    this.containerAvatar = containerAvatar;
    this.coordinatorLayout = coordinatorLayout;
    this.ivAvatar = ivAvatar;
    this.ivAvatarStatus = ivAvatarStatus;
    this.pbPreparing = pbPreparing;
    this.progressContainer = progressContainer;
    this.tabLayout = tabLayout;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvScore = tvScore;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as FrameLayout so callers need no cast.
   */
  public FrameLayout getRootLayout() {
    return rootView;
  }

  public static OnboardSdkActivityResultsBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the tree unattached, so the caller must add
    // getRoot to a window or container itself.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_results, null, false);
    // id holds the last looked-up view so the error can name the one that is missing.
    int id;
    // Lookups run top to bottom and stop at the first null. If several views are missing, only the
    // earliest in this order, starting from appBarLayout, appears in the exception.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnDone;
      IncodeButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnReport;
      IncodeButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.containerAvatar;
      FrameLayout containerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (containerAvatar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedCornersFixedWidthSquareImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarStatus;
      ImageView ivAvatarStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarStatus == null) {
        break missingId;
      }

      // The resource id is pb_preparing while the variable is pbPreparing. Renaming the id in the
      // layout means changing this reference as well, or R.id.pb_preparing no longer compiles.
      id = R.id.pb_preparing;
      ProgressBar pbPreparing = ViewBindings.findChildViewById(rootView, id);
      if (pbPreparing == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      PersistentIconsTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewName tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Uses the same id-to-name mapping as pb_preparing: tv_progress in the layout, tvProgress
      // here.
      id = R.id.tv_progress;
      IncodeTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvScore;
      IncodeTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The cast requires the layout's root
      // element to be a FrameLayout.
      return new OnboardSdkActivityResultsBinding((FrameLayout) rootView, appBarLayout, btnDone,
          btnReport, containerAvatar, coordinatorLayout, ivAvatar, ivAvatarStatus, pbPreparing,
          progressContainer, tabLayout, tvName, tvProgress, tvScore, viewPager);
    }
    // getResourceName gives the package:type/entry name of the id left by the failed lookup. For
    // example, it names the tabLayout id if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
