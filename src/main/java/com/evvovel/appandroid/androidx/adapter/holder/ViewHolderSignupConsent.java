/*
 * Binds a consent row whose visibility and checkbox icon follow two Boolean LiveData values held
 * by an AdapterDataSignupConsent item. bind first applies the current values directly. It then
 * registers observers tied to this holder's lifecycle, so later changes update the row without a
 * rebind. The active flag shows or hides the container, icon and text, fading the icon and text in
 * when they were not already visible. The value flag swaps the icon between the check and
 * empty-check drawables, and a real flip of the active flag asks the adapter to refresh the row.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataSignupConsent;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderSignupConsent extends ViewHolderWithLifecycle {

    private final View container;
    private final ImageView icon;
    private final TextView text;

    /**
     * Last active state applied to the views: null before the first bind, then true or false. The
     * active observer compares against it, so repeated emissions of the same value do not restart
     * the fade or trigger another adapter refresh.
     */
    private Boolean currentState = null;

    public ViewHolderSignupConsent(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        icon = itemView.findViewById(R.id.row_signup_new_tos_check);
        text = itemView.findViewById(R.id.row_signup_new_tos);
    }

    @Override
    public void bind(AdapterDataGenericElement data, final HomeAdapter adapter) {
        super.bind(data, adapter);
        if(data instanceof AdapterDataSignupConsent){
            final AdapterDataSignupConsent item = (AdapterDataSignupConsent) data;

            Boolean active = item.getValue().getActive().getValue();
            // A null active value counts as inactive, so a row whose flag was never set stays
            // hidden.
            currentState = active != null && active;
            if(currentState){
                // Fade only on a hidden-to-visible change. A recycled holder whose icon is already
                // visible keeps full alpha instead of flashing.
                boolean toAnimate = icon.getVisibility() != View.VISIBLE;

                container.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);

                if(toAnimate){
                    // Alpha is reset to 0 first, then animated to 1 after a 200 ms delay over 500
                    // ms. Without the reset the animation would start from whatever alpha the view
                    // had left.
                    icon.setAlpha(0.0f);
                    icon.animate()
                            .alpha(1.0f)
                            .setStartDelay(200)
                            .setDuration(500);

                    text.setAlpha(0.0f);
                    text.animate()
                            .alpha(1.0f)
                            .setStartDelay(200)
                            .setDuration(500);
                }
            }else{
                container.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
            }

            // A null checked state shows the empty checkbox, the same as false.
            Boolean value = item.getValue().getValue().getValue();
            if(value != null && value) {
                icon.setImageResource(R.drawable.check);
            }else{
                icon.setImageResource(R.drawable.check_empty);
            }

            // The holder never changes the icon on click itself; the icon only follows the value
            // LiveData observed below.
            container.setOnClickListener(item.getValue().getOnClickListener());

            item.getValue().getValue().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    if(value != null && value) {
                        icon.setImageResource(R.drawable.check);
                    }else{
                        icon.setImageResource(R.drawable.check_empty);
                    }
                }
            });

            text.setText(item.getValue().getTitle());

            // Null emissions are ignored, and a value equal to currentState does nothing, so only
            // a real flip touches the views and the adapter.
            item.getValue().getActive().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean active) {
                    if(active != null) {
                        if (currentState != active) {
                            currentState = active;

                            if (currentState) {
                                boolean toAnimate = icon.getVisibility() != View.VISIBLE;

                                container.setVisibility(View.VISIBLE);
                                icon.setVisibility(View.VISIBLE);
                                text.setVisibility(View.VISIBLE);

                                if (toAnimate) {
                                    icon.setAlpha(0.0f);
                                    icon.animate()
                                            .alpha(1.0f)
                                            .setStartDelay(200)
                                            .setDuration(500);

                                    text.setAlpha(0.0f);
                                    text.animate()
                                            .alpha(1.0f)
                                            .setStartDelay(200)
                                            .setDuration(500);
                                }
                            } else {
                                container.setVisibility(View.GONE);
                                icon.setVisibility(View.GONE);
                                text.setVisibility(View.GONE);
                            }

                            // notifyItemChanged is posted rather than called inline, so it runs
                            // after this callback returns instead of in the middle of whatever the
                            // list is doing. getAdapterPosition is read when the runnable runs.
                            container.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyItemChanged(getAdapterPosition());
                                }
                            });
                        }
                    }
                }
            });
        }
    }
}
