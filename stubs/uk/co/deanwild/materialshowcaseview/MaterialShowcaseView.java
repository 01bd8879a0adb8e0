package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the showcase library, which no package registry here serves. It holds only the
 * members that MainActivity calls. show() lays a full-screen overlay in the mask colour over the
 * activity, with the content text in its colour and a dismiss button that takes the overlay away.
 * The target and shape padding are kept but no cut-out is drawn around the target.
 */
public class MaterialShowcaseView extends FrameLayout {
    private final Activity activity;
    private View target;
    private int shapePadding;

    private MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public static class Builder {
        private final MaterialShowcaseView showcaseView;
        private final TextView contentText;
        private final Button dismissButton;

        public Builder(Activity activity) {
            showcaseView = new MaterialShowcaseView(activity);
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            contentText = new TextView(activity);
            dismissButton = new Button(activity);
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showcaseView.dismiss();
                }
            });
            column.addView(contentText);
            column.addView(dismissButton);
            showcaseView.addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            showcaseView.setClickable(true);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setShapePadding(int padding) {
            showcaseView.shapePadding = padding;
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            dismissButton.setText(text);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            contentText.setText(text);
            return this;
        }

        public Builder setContentTextColor(int colour) {
            contentText.setTextColor(colour);
            return this;
        }

        public Builder setMaskColour(int colour) {
            showcaseView.setBackgroundColor(colour);
            return this;
        }

        public MaterialShowcaseView show() {
            ViewGroup decor = (ViewGroup) showcaseView.activity.getWindow().getDecorView();
            decor.addView(showcaseView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return showcaseView;
        }
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
