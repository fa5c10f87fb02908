/*
 * Bottom sheet announcing a migration, driven by the Remote Config string "tw_migration". That
 * string holds a JSON object keyed by lowercase language code, and each entry holds
 * tw_popup_dismissable and tw_migration_date. The dismissable flag decides whether the sheet can
 * be cancelled and whether the close button shows. The date is reformatted into the title text,
 * and the main button opens an external link in a viewer.
 */
package com.evvovel.appandroid.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvovel.appandroid.R;

import it.matteocorradin.tsupportlibrary.fragment.BottomSheetDialogBaseFragment;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.time.FastDateFormat;

public class TWMigrationFragment extends BottomSheetDialogBaseFragment {
	@Override
	protected int getLayoutResourceId() {
		return R.layout.fragment_tw_migration;
	}

	@Override
	protected void initView(View mainView) {
		super.initView(mainView);

		FirebaseRemoteConfig customRemoteConfig =  FirebaseRemoteConfig.getInstance();
		Locale  locale = new Configuration(getContext().getResources().getConfiguration()).locale;

		Gson gson = new Gson();
		Map<String,Object> json = (Map)gson.fromJson(customRemoteConfig.getString("tw_migration"), new TypeToken<HashMap<String, Object>>() {}.getType());

		// Picks the entry for the device language, for example "it". The result is null when the
		// JSON or that language is missing.
		Map<String, Object> currentConfig = json != null ? (Map)json.get(locale.getLanguage().toLowerCase()) : null;

		// With no entry for the language, the sheet cannot be dismissed. With an entry but no
		// flag, the default is true. A non-Boolean value counts as false.
		final boolean isDismissable = currentConfig!=null && Boolean.TRUE.equals(currentConfig.getOrDefault("tw_popup_dismissable",true));

		setCancelable(isDismissable);

		View close = mainView.findViewById(R.id.close_button);
		if(isDismissable) {
			close.setVisibility(View.VISIBLE);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismissAllowingStateLoss();
					if(listener!= null) {
						listener.onClose();
					}
				}
			});
		} else {
			close.setVisibility(View.GONE);
		}

		TextView text = mainView.findViewById(R.id.text);
		String date = "";
		String dateString = currentConfig!=null ? (String)currentConfig.getOrDefault("tw_migration_date","") : "";
		try {
			// Converts yyyy/MM/dd to dd/MM/yyyy, for example 2021/03/15 becomes 15/03/2021. If
			// parsing fails, including on an empty value, the date stays "" in the text.
			date = FastDateFormat.getInstance("dd/MM/yyyy").format(FastDateFormat.getInstance("yyyy/MM/dd").parse(dateString));
		} catch (ParseException e) {
		}
		text.setText(getString(R.string.migration_popup_title, date));
		mainView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-link.example/j4mp8"));
				startActivity(intent);
			}
		});
	}



	/**
	 * Does nothing and does not call super. listener.onClose is reached only from the close
	 * button.
	 */
	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {

	}

	@Override
	public boolean isFullscreen() {
		return true;
	}
}
