/*
 * Glide request listener tied to a CameraActivity, holding a Runnable callback and an active flag.
 * The generic onResourceReady casts the loaded resource to Drawable and forwards to the typed
 * overload. It returns that result, which tells Glide whether the listener handled the target
 * itself. The counters branchA and branchB both advance along that path.
 */
package com.telrofen.welcome_sdk.ui.camera;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class CameraActivity$1 implements RequestListener {
  // Counters driving the opaque branch checks
  private static int branchB = 1;
  private static int branchA;
  private Runnable callback;
  private CameraActivity activity;
  private boolean active;

  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    // From branchA of 0, next is 59, which is odd, so the typed overload's result is returned.
    int next = branchA + 59;
    branchB = next % 128;
    if (next % 2 == 0) {
      // The cast throws ClassCastException if the request loads anything other than a Drawable.
      onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
      ((Object) null).hashCode();
      throw null;
    }
    boolean ready = onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    int after = branchB + 69;
    branchA = after % 128;
    int afterParity = after % 2;
    return ready;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
    throw null;
  }

  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    throw null;
  }
}
