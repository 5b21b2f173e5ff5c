/*
 * Binds the activity_view_pdf layout, which contains a PDFView from the pdfviewer library
 * alongside two ImageViews and a title TextView. inflate creates the tree, and bind then finds
 * img_back, img_share, pdfview and text_title under the RelativeLayout root. It throws on the
 * first one absent, and otherwise returns a binding whose fields point at those four views.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;

import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityViewPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgShare;

  /**
   * Typed as PDFView, so the view with id pdfview must be that class or a subclass. Otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PDFView pdfview;

  @NonNull
  public final TextView textTitle;

  private ActivityViewPdfBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgShare, @NonNull PDFView pdfview, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgShare = imgShare;
    this.pdfview = pdfview;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is decided below. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_view_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewPdfBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      // Checked third. If img_back and img_share are present but pdfview is not, id holds
      // R.id.pdfview at the break and text_title is never searched.
      id = R.id.pdfview;
      PDFView pdfview = ViewBindings.findChildViewById(rootView, id);
      if (pdfview == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Requires the bound root to be a RelativeLayout. The cast throws ClassCastException for any
      // other root type.
      return new ActivityViewPdfBinding((RelativeLayout) rootView, imgBack, imgShare, pdfview,
          textTitle);
    }
    // The name comes from whichever id was last assigned before the break, which is the first one
    // missing in the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
