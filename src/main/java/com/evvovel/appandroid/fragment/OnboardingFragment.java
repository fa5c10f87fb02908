/*
 * Shows one step of a multi-step onboarding sequence, using the OnboardingValues passed in the
 * arguments or restored after recreation. initView fills the step's number, title, detail,
 * optional image and step indicator from the current value. The next button pushes another
 * onboarding screen for the following step. After the last step it opens the GPS screen and passes
 * on the title's text size.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.livefront.bridge.Bridge;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.StepComponent;
import com.evvovel.appandroid.fragment.data.OnboardingValue;
import com.evvovel.appandroid.fragment.data.OnboardingValues;

import icepick.State;

public class OnboardingFragment extends AppBaseFragment {

    public static final String ARG_DATA = "ARG_DATA";

    @State
    OnboardingValues onboardingValues;

    // UI
    private TextView title;
    private TextView number;
    private TextView detail;
    private ImageView img;
    private StepComponent stepComponent;
    private ImageButton stepButton;

    /**
     * Stores the values as a Parcelable argument under ARG_DATA; onCreate reads them back from
     * there.
     */
    public static OnboardingFragment newInstance(OnboardingValues onboardingValues) {
        OnboardingFragment fragment = new OnboardingFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA, onboardingValues);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore runs first so that fresh arguments, if any, override the restored state.
        Bridge.restoreInstanceState(this, savedInstanceState);
        if (getArguments() != null && getArguments().keySet() != null && getArguments().keySet().size() > 0) {
            onboardingValues = getArguments().getParcelable(ARG_DATA);
            // The arguments are cleared after being read. A later re-creation then finds an empty
            // key set and keeps the state restored by Bridge, rather than resetting to the initial
            // step.
            getArguments().clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bridge.saveInstanceState(this, outState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_onboarding;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        stepButton = v.findViewById(R.id.onboarding_stepButton);
        stepComponent = v.findViewById(R.id.onboarding_stepComponent);

        v.findViewById(R.id.onboarding_stepComponent_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the step indicator goes back only when there is an earlier step. At step
                // 0 the tap does nothing.
                if (onboardingValues.getCurrentStep() > 0) {
                    goBack();
                }
            }
        });

        img = v.findViewById(R.id.onboarding_img);
        number = v.findViewById(R.id.onboarding_number);
        title = v.findViewById(R.id.onboarding_title);
        detail = v.findViewById(R.id.onboarding_detail);

        // onboardingValues must be set by this point, either from the arguments or from restored
        // state.
        OnboardingValue onboardingValue = onboardingValues.getCurrentValue();

        number.setText(onboardingValue.getNumber());
        title.setText(onboardingValue.getTitle());
        detail.setText(onboardingValue.getDetail());

        // A resource id of 0 means the step has no image, so the layout's own image is kept.
        if (onboardingValue.getImage() != 0) {
            img.setImageResource(onboardingValue.getImage());
        }

        stepComponent.setStep(onboardingValues.getCurrentStep());

        stepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });
    }

    private void nextStep() {

        // The next screen gets its values through the ARG_DATA key, the same key onCreate reads.
        // Its title is the next step's title string.
        if (onboardingValues.hasNext()) {
            OnboardingValues nextValues = onboardingValues.getNext();
            OnboardingFragment.newInstance(nextValues);
            Bundle b = new Bundle();
            b.putString("title", getString(nextValues.getCurrentValue().getTitle()));
            b.putParcelable(ARG_DATA, nextValues);
            pushFragment(R.id.onboardingFragment, b);
        } else {
            // Last onboarding trigger gps
            float size = title.getTextSize();
            // getTextSize returns pixels, and dividing by scaledDensity converts them to sp. For
            // example, 48 px at a scaledDensity of 3 gives 16 sp, which the GPS screen applies
            // with setTextSize.
            size = size / getResources().getDisplayMetrics().scaledDensity;
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.onboarding_gps_button));
            bundle.putFloat(OnboardingGpsFragment.ARG_TEXT_SIZE, size);
            pushFragment(R.id.onboardingGpsFragment, bundle);
        }
    }
}
