/*
 * Shows a paged dialog of in-app messages, one at a time, from a list of metadata passed in the
 * fragment arguments. Each message is fetched through PyzeManager.getMessage and drawn by its
 * template id. onCreate reads the arguments and sets up the image cache and downloader,
 * onCreateDialog inflates the layout and wires the paging arrows, and onActivityCreated restores
 * the saved position and shows that message. mCurrentMessageIndex is shared by paging, image
 * loading, the download callback and onSaveInstanceState. A button tap posts an event with the
 * message and button details, then reports an InAppStatus to PyzeManager.onInAppButtonClicked.
 */
package com.valravik.android.inapp.templates.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valravik.android.Pyze;
import com.valravik.android.PyzeManager;
import com.valravik.android.R;
import com.valravik.android.constants.Constants;
import com.valravik.android.events.dto.CommonModel;
import com.valravik.android.inapp.PyzeInAppMessagesManager;
import com.valravik.android.inapp.common.Utility;
import com.valravik.android.inapp.dto.CustomMessage;
import com.valravik.android.inapp.dto.Message;
import com.valravik.android.inapp.dto.Metadata;
import com.valravik.android.inapp.dto.MetadataList;
import com.valravik.android.inapp.imagedownload.PyzeImageCache;
import com.valravik.android.inapp.imagedownload.PyzeImageDownloader;
import com.valravik.android.inapp.templates.ui.view.MessageCountTextView;
import com.valravik.android.service.PyzeException;
import com.valravik.android.service.PyzeRestAPIResponse;
import com.valravik.android.service.client.PyzePost;
import com.valravik.android.utils.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The framework calls onCreate, then onCreateDialog, then onActivityCreated, so the arguments and
 * view fields are set before onActivityCreated shows the first message.
 */
public class InAppNotificationTemplateDialogFragment extends DialogFragment {
    private ImageView mMainImage;
    private TextView mTitleText;
    private TextView mTitleText1;
    private TextView mBodyText;
    private Button mActionButton1;
    private Button mActionButton2;
    private Button mActionButton3;
    private ImageButton mPrevBtn;
    private ImageButton mNextBtn;
    private MessageCountTextView mMessageCounterTextView;
    private PyzeImageCache pyzeImageCache;
    private PyzeImageDownloader pyzeImageDownloader;
    /**
     * Starts as an empty list so size and isEmpty checks work before onCreate swaps in the list
     * from the arguments.
     */
    private ArrayList<Metadata> mMetadataList = new MetadataList();
    private CustomMessage mCustomMessage;
    /**
     * Zero-based position in mMetadataList of the shown message; as a string it is also the image
     * cache key and the download position tag.
     */
    private int mCurrentMessageIndex = 0;
    private ProgressBar mProgressBar;
    private LinearLayout inAppButtonBackground;
    private ScrollView inAppScrollView;

    public interface OnButtonClickListener {
        void onButtonClicked(Pyze.InAppStatus inAppStatus);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout is inflated with no parent and set as the whole dialog content, so it
        // supplies all visible chrome.
        View body = inflater.inflate(R.layout.fragment_in_app_notification_layout, null);
        dialog.setContentView(body);

        mMainImage = (ImageView) body.findViewById(R.id.mainImage);
        mTitleText = (TextView) body.findViewById(R.id.headerTextview);
        mTitleText1 = (TextView) body.findViewById(R.id.headerTextview1);
        mBodyText = (TextView) body.findViewById(R.id.msgTextview);
        mActionButton1 = (Button) body.findViewById(R.id.firstButton);
        mActionButton2 = (Button) body.findViewById(R.id.secondButton);
        mActionButton3 = (Button) body.findViewById(R.id.thirdButton);
        mPrevBtn = (ImageButton) body.findViewById(R.id.btn_previous);
        mNextBtn = (ImageButton) body.findViewById(R.id.btn_next);
        // A tap on the outer area of the layout cancels the dialog, acting as
        // tap-outside-to-dismiss.
        View lnr = body.findViewById(R.id.in_app_outer_space);
        lnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });
        mProgressBar = (ProgressBar) body.findViewById(R.id.in_app_image_download_progress);
        // MULTIPLY with black darkens the spinner's indeterminate drawable whatever its default
        // tint.
        mProgressBar.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        mMessageCounterTextView = (MessageCountTextView) body.findViewById(R.id.counter_textview);
        inAppButtonBackground = (LinearLayout) body.findViewById(R.id.btn_container);
        inAppScrollView = (ScrollView) body.findViewById(R.id.in_app_scroll_view);
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is incremented before downloadAndShow reads it, so the next message is
                // requested. With 3 messages at index 1, index becomes 2, the counter reads 3 of
                // 3, next hides because 2 equals size minus 1, and previous shows.
                if (mCurrentMessageIndex + 1 < mMetadataList.size()) {
                    downloadAndShow(++mCurrentMessageIndex);
                    mMessageCounterTextView.setMessageCount(mCurrentMessageIndex + 1, mMetadataList.size());
                    if (mCurrentMessageIndex == (mMetadataList.size() - 1)) {
                        mNextBtn.setVisibility(View.INVISIBLE);
                    }
                    mPrevBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        mPrevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the next handler. With index 1, index becomes 0, the counter reads 1 of
                // N, previous hides, and next shows again.
                if (mCurrentMessageIndex - 1 >= 0) {
                    downloadAndShow(--mCurrentMessageIndex);
                    mMessageCounterTextView.setMessageCount(mCurrentMessageIndex + 1, mMetadataList.size());
                    if (mCurrentMessageIndex == 0) {
                        mPrevBtn.setVisibility(View.INVISIBLE);
                    }
                    mNextBtn.setVisibility(View.VISIBLE);
                }

            }
        });
        // Every optional element stays hidden until a message arrives and populateViewsOnDialogue
        // shows the parts its template uses.
        makeUIElementsInvisible();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must set arguments with the keys "metadataList" and "customMsg". A missing
        // arguments bundle would throw here.
        mMetadataList = getArguments().getParcelableArrayList("metadataList");
        mCustomMessage = (CustomMessage) getArguments().getSerializable("customMsg");
        pyzeImageCache = new PyzeImageCache();
        // Only completion is handled. Errors and progress reports do nothing here.
        pyzeImageDownloader = new PyzeImageDownloader(new PyzeImageDownloader.OnImageLoaderListener() {
            @Override
            public void onError(PyzeImageDownloader.ImageError error) {

            }

            @Override
            public void onProgressChange(int percent) {

            }

            @Override
            public void onComplete(Bitmap result, int loadedPosition) {
                // Bitmaps are cached by message position, not by URL, so returning to a position
                // reuses its image without downloading again.
                pyzeImageCache.addBitmapToMemoryCache(String.valueOf(loadedPosition),result);
                // A download can finish after the user has paged away. Its bitmap is then only
                // cached, and the image view is set only when the position still matches.
                if(loadedPosition == mCurrentMessageIndex){
                    mMainImage.setImageBitmap(result);
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the position written in onSaveInstanceState, so a recreated dialog reopens on
        // the same message.
        if (savedInstanceState != null) {
            mCurrentMessageIndex = savedInstanceState.getInt("index");
        }
        setCustomColorsIfProvided();
        // With zero or one message there is nowhere to page, so both arrows are hidden. Otherwise
        // previous shows past the first message and next before the last, also when a recreated
        // dialog comes back to a later message.
        if (mMetadataList.size() < 2) {
            mPrevBtn.setVisibility(View.INVISIBLE);
            mNextBtn.setVisibility(View.INVISIBLE);
        } else {
            mPrevBtn.setVisibility(mCurrentMessageIndex == 0 ? View.INVISIBLE : View.VISIBLE);
            mNextBtn.setVisibility(mCurrentMessageIndex == mMetadataList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        }
        // The counter is one-based: index 0 of 4 messages reads as 1 of 4.
        mMessageCounterTextView.setMessageCount(mCurrentMessageIndex + 1, mMetadataList.size());
        downloadAndShow(mCurrentMessageIndex);

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the screen behind the dialog to 70 percent.
        params.dimAmount = 0.7f;
        window.setAttributes(params);
        // A transparent window background means only the layout's own backgrounds are drawn around
        // the content.
        window.setBackgroundDrawableResource(android.R.color.transparent);

    }

    private void setCustomColorsIfProvided() {
        // Without a custom message, the counter and arrows keep the colors from the layout.
        if (mCustomMessage != null) {
            int navigationColorInt = validateAndParseColor(mCustomMessage.navigationBarColor, Color.WHITE);
            mMessageCounterTextView.setTextColor(navigationColorInt);
            mNextBtn.setColorFilter(navigationColorInt);
            mPrevBtn.setColorFilter(navigationColorInt);
        }
    }

    /**
     * Any color string that parseColor rejects, and a missing or empty one, falls back to the
     * given default, so a bad color from the message never stops the dialog from rendering.
     */
    private int validateAndParseColor(String colorString, int defaultColor) {
        try {
            return Color.parseColor(colorString);
        } catch (IllegalArgumentException | NullPointerException | IndexOutOfBoundsException e) {
            Log.e("Invalid color passed, assigning default color");
            return defaultColor;
        }
    }

    private void downloadAndShow(int counterIndex) {
        // With no metadata nothing is requested, and the dialog keeps the hidden state set in
        // onCreateDialog.
        if (!mMetadataList.isEmpty()) {
            getMessageFromCacheOrDownload(mMetadataList.get(counterIndex), new OnMessageDownloadListener() {
                @Override
                public void onMessageDownloaded(Message message) {
                    populateViewsOnDialogue(message);
                }
            });
        }
    }

    public interface OnMessageDownloadListener {
        void onMessageDownloaded(Message message);
    }

    /**
     * Resets visibility first so parts of the previous message's template do not linger. p_temp_0
     * shows the image with the first title view, p_temp_1 shows the image with the second title
     * view, and p_temp_2 shows a title with no image. Any other template id gets only body, colors
     * and buttons. Body text, canvas color and buttons are applied for every template.
     */
    private void populateViewsOnDialogue(final Message message) {
        makeUIElementsInvisible();
        switch (message.templateId) {
            case "p_temp_0":
                mMainImage.setVisibility(View.VISIBLE);
                mTitleText.setVisibility(View.VISIBLE);
                mTitleText.setText(message.title);
                mTitleText.setTextColor(validateAndParseColor(message.templateData.titleColor, Color.BLACK));
                loadImage(message.templateData.imageUrl);
                break;

            case "p_temp_1":
                mMainImage.setVisibility(View.VISIBLE);
                mTitleText1.setVisibility(View.VISIBLE);
                mTitleText1.setText(message.title);
                mTitleText1.setTextColor(validateAndParseColor(message.templateData.titleColor, Color.BLACK));
                loadImage(message.templateData.imageUrl);
                break;

            case "p_temp_2":
                mTitleText.setVisibility(View.VISIBLE);
                mTitleText.setText(message.title);
                mTitleText.setTextColor(validateAndParseColor(message.templateData.titleColor, Color.BLACK));
                break;
        }
        mBodyText.setText(message.body);
        mBodyText.setTextColor(validateAndParseColor(message.templateData.msgColor, Color.BLACK));
        // The scroll view's background must be a GradientDrawable from the layout, or this cast
        // fails. The same canvas color is reused for the button row so both areas match.
        GradientDrawable shape = (GradientDrawable) inAppScrollView.getBackground();
        shape.setColor(validateAndParseColor(message.templateData.canvasBackgroundColor, Color.WHITE));
        inAppButtonBackground.setBackgroundColor(validateAndParseColor(message.templateData.canvasBackgroundColor, Color.WHITE));
        // Cases fall through so that every button up to the count is shown
        switch (message.templateData.buttons.size()) {
            case 3:
                mActionButton3.setVisibility(View.VISIBLE);
                mActionButton3.setText(message.templateData.buttons.get(2).title);
                mActionButton3.setTextColor(validateAndParseColor(message.templateData.buttons.get(2).titleColor, Color.WHITE));
                shape = (GradientDrawable) mActionButton3.getBackground();
                shape.setColor(validateAndParseColor(message.templateData.buttons.get(2).backgroundColor, Color.CYAN));
                mActionButton3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Button numbers are one-based, and handleButtonClick reads the button
                        // list at number minus one, so 3 maps back to index 2.
                        handleButtonClick(3, message.templateData.buttons.get(2).action, message);
                    }
                });
            case 2:
                mActionButton2.setVisibility(View.VISIBLE);
                mActionButton2.setText(message.templateData.buttons.get(1).title);
                mActionButton2.setTextColor(validateAndParseColor(message.templateData.buttons.get(1).titleColor, Color.WHITE));
                shape = (GradientDrawable) mActionButton2.getBackground();
                shape.setColor(validateAndParseColor(message.templateData.buttons.get(1).backgroundColor, Color.CYAN));
                mActionButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleButtonClick(2, message.templateData.buttons.get(1).action, message);
                    }
                });
            case 1:
                mActionButton1.setVisibility(View.VISIBLE);
                mActionButton1.setText(message.templateData.buttons.get(0).title);
                mActionButton1.setTextColor(validateAndParseColor(message.templateData.buttons.get(0).titleColor, Color.WHITE));
                shape = (GradientDrawable) mActionButton1.getBackground();
                shape.setColor(validateAndParseColor(message.templateData.buttons.get(0).backgroundColor, Color.CYAN));
                mActionButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleButtonClick(1, message.templateData.buttons.get(0).action, message);
                    }
                });
        }
    }

    /**
     * GONE removes the views from layout so they take no space. Body text, counter and arrows are
     * not touched here.
     */
    private void makeUIElementsInvisible() {
        mTitleText.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mMainImage.setVisibility(View.GONE);
        mActionButton1.setVisibility(View.GONE);
        mActionButton2.setVisibility(View.GONE);
        mActionButton3.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * The callback is dropped when the fragment has no activity or the activity is finishing, so
     * views are not updated after the host is gone. A PyzeException is only printed, and nothing
     * new is shown.
     */
    private void getMessageFromCacheOrDownload(Metadata metadata, final OnMessageDownloadListener listener) {
        try {
            PyzeManager.getMessage(metadata.mid, metadata.cid, new PyzeInAppMessagesManager.GetMessageListener() {
                @Override
                public void onMessageDownloaded(Message message) {
                    if(getActivity() != null && !getActivity().isFinishing()){
                        listener.onMessageDownloaded(message);
                    }
                }
            });
        } catch (PyzeException e) {
            e.printStackTrace();
        }
    }

    private void loadImage(String url) {
        // Uses mCurrentMessageIndex rather than a parameter, so it loads the image for whichever
        // position is current when the message is populated.
        if(pyzeImageCache.getBitmapFromMemCache(String.valueOf(mCurrentMessageIndex)) != null){
            mProgressBar.setVisibility(View.GONE);
            mMainImage.setImageBitmap(pyzeImageCache.getBitmapFromMemCache(String.valueOf(mCurrentMessageIndex)));
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            // Clearing the bitmap keeps the previous message's image from showing while this one
            // downloads.
            mMainImage.setImageBitmap(null);

            // The position tag travels with the download, so onComplete can cache the result under
            // it and check it against the current index.
            pyzeImageDownloader.download(url, false, mCurrentMessageIndex);
        }
    }

    /**
     * Three action forms are handled. An action containing "unique-id" is cut to the text after
     * its last slash, so "a/unique-id/42" becomes "42", and nothing is opened. One containing
     * "wh=true" triggers a webhook request. Any other non-empty action is opened as a deep link.
     */
    private void handleButtonClick(int buttonId, String action, Message msg) {

        String mid = msg.metadata.mid;
        String cid = msg.metadata.cid;
        // Stays false unless the deep link branch runs, so unique-id, webhook and empty actions
        // all report status false.
        boolean deeplinkStatus = false;

        Context context = PyzeManager.getContext();


        try {
            JSONObject jsonAttr = new JSONObject();
            jsonAttr.put("cid", cid);
            jsonAttr.put("mid", mid);
            // The button number is sent as a string, while InAppStatus later gets it as an int.
            jsonAttr.put("btnId", Integer.toString(buttonId));
            jsonAttr.put("btnName", msg.templateData.buttons.get(buttonId - 1).title);
            jsonAttr.put("action", "cta");

            if (!TextUtils.isEmpty(action)) {
                if (action.contains("unique-id")) {
                    action = action.substring(action.lastIndexOf('/') + 1);
                } else if (action.contains("wh=true")){
                    // Strip the trailing "&wh=true" marker before calling the webhook
                    action = action.substring(0,action.length()-8);
                    PyzeInAppMessagesManager.getInstance().makeWebHookRequest(getActivity(),action);
                } else {

                    deeplinkStatus = Utility.openDeepLink(getActivity(), action);
                    // The outcome is recorded as the string form of the enum ordinal for success
                    // or failure. Only deep link actions carry this key.
                    jsonAttr.put("deeplink", deeplinkStatus ? String.valueOf(Constants.DeeplinkStatus.PyzeDeepLinkCallSuccessfull.ordinal()) :
                            String.valueOf(Constants.DeeplinkStatus.PyzeDeepLinkCallFailed.ordinal()));

                }
            }

            // The event base comes from CommonModel for type "event", then the event name and the
            // button attributes are added to it.
            JSONObject json = CommonModel.getInstanceForType(context
                    , "event").toJson(context);
            json.put("event", "Reach out action taken");
            json.put("attributes", jsonAttr);
            // A final copy is needed because action is reassigned above and the anonymous listener
            // can only capture effectively final values.
            final String finalAction = action;
            PyzePost
                    .save(PyzeManager.getContext()
                            , "n"
                            , json
                            , new PyzePost.PyzePyzeServiceResponseListener() {

                                @Override
                                public void handleResponse(PyzeRestAPIResponse response) {
                                    // A null response or a failed one is only logged. The
                                    // timestamp below is written only on success.
                                    if (response == null || response.isFailed()) {

                                        Log.e("Some problem occured. Please follow the setup instructions.");

                                    } else {

                                        SharedPreferences sp = PyzeManager
                                                .getPyzePreferences(PyzeManager.getContext());

                                        // Stores the time of the last successful post under the
                                        // "n-msSince1970" preference key.
                                        sp.edit().putLong("n-msSince1970", System.currentTimeMillis())
                                                .apply();

                                        if (response.getStatusCode() > 0) {
                                            Log.d("In app acknowledge success for action: " + finalAction + " status code:" + response.getStatusCode());
                                        }
                                    }
                                }
                            }, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Built and reported after the post is started, whatever its result, and also after a
        // JSONException. deeplinkUrl holds the action as transformed above, such as the id after
        // the slash or the webhook URL without its marker.
        Pyze.InAppStatus inAppStatus = new Pyze.InAppStatus();
        inAppStatus.mId = mid;
        inAppStatus.cId = cid;
        inAppStatus.buttonId = buttonId;
        inAppStatus.title = msg.title;
        inAppStatus.deeplinkUrl = action;
        inAppStatus.status = deeplinkStatus;

        PyzeManager.onInAppButtonClicked(inAppStatus);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shown position under "index", which onActivityCreated reads back on
        // recreation.
        outState.putInt("index", mCurrentMessageIndex);
    }
}
