/*
 * Handles the three controls of the rating dialog, recording the user's choice in the app
 * repository and then closing the dialog.
 */
package rentenia.randomchat.view.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import rentenia.randomchat.AppClass;
import rentenia.randomchat.R;

class RateUsClickListener implements View.OnClickListener {
    final RateUsFragment fragment;

    RateUsClickListener(RateUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rate_later:
                // Each "later" press adds one to the stored count, which the dialog checks to
                // decide whether to show the never-ask option.
                int showCount = AppClass.appRepository.getNoCount() + 1;
                AppClass.appRepository.setNoCount(showCount);
                fragment.dismiss();
                break;

            case R.id.btn_rate_submit:
                float rating = fragment.ratingBar.getRating();
                // A zero rating means no stars were chosen; the method returns early, so nothing
                // is saved and the dialog stays open.
                if (rating == 0) {
                    Toast.makeText(fragment.getActivity(), "Please provide us Rating", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A rating of 3 or more sends the user to the store page; below 3, only a
                // thank-you toast appears.
                if (rating >= 3) {
                    Toast.makeText(fragment.getActivity(), "Please rate us on PlayStore", Toast.LENGTH_SHORT).show();
                    String appPackageName = fragment.getActivity().getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        // This first tries the market scheme, which needs a store app to handle
                        // it; if no activity can, it falls back to the web details page.
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }

                } else {
                    Toast.makeText(fragment.getActivity(), "Thank You!", Toast.LENGTH_SHORT).show();
                }

                // Both submit branches mark rating as finished, whatever the score.
                AppClass.appRepository.setRateFinished(true);
                fragment.dismiss();
                break;

            case R.id.tv_never_ask:
                AppClass.appRepository.setRateNever(true);
                fragment.dismiss();
                break;
        }
    }
}
