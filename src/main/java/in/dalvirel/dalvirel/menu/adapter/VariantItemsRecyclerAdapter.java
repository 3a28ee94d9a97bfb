/*
 * Renders the items of one variant as rows of four kinds: a photo upload row, a message text row,
 * checkbox rows when the variant allows several choices, or chip rows when it allows one. Each row
 * writes the user's choice straight into its VariantItem, either the selected flag or the wish
 * text, and then calls back into the hosting activity through IOutletMenuVariantActivity, which
 * the context must implement. Selection taps call notifyDataSetChanged so that every row repaints
 * from the model. The view type equals the position, so onCreateViewHolder can look up the item
 * behind each row.
 */
package in.dalvirel.dalvirel.menu.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.common.Enums;
import in.dalvirel.dalvirel.menu.interfaces.IOutletMenuVariantActivity;
import in.dalvirel.dalvirel.menu.models.Variant;
import in.dalvirel.dalvirel.menu.models.VariantItem;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppEditText;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.ArrayList;
import java.util.List;

class VariantItemsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Items come from the variant's getItems, so the selection flags set here change those same
     * VariantItem objects.
     */
    private ArrayList<VariantItem> items;
    private Context context;
    private Variant variant;
    private List<Variant> variants;
    SharedContext sharedContext;
    private IOutletMenuVariantActivity iOutletMenuVariantActivity;

    public VariantItemsRecyclerAdapter(Context parentContext, List<Variant> variants, Variant variant, String event, String eventData, SharedContext sheardContext) {
        this.context = parentContext;
        this.variant = variant;
        this.variants = variants;
        this.items = variant.getItems();
        this.sharedContext = sheardContext;
        // The cast throws ClassCastException unless the context implements
        // IOutletMenuVariantActivity.
        this.iOutletMenuVariantActivity = (IOutletMenuVariantActivity)context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because getItemViewType returns the position, viewType is the row's index here. The
        // layout is chosen from that item by checking Photo first, then Message, then whether the
        // variant is multi-select.
        if(items.get(viewType).getType().equals(Enums.VariantsType.Photo)) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.variant_upload_photo_item, parent, false);
            UploadPhotoViewHolder viewHolder = new UploadPhotoViewHolder(v);
            return viewHolder;
        } else if(items.get(viewType).getType().equals(Enums.VariantsType.Message)) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.variant_message_item, parent, false);
            MessageViewHolder viewHolder = new MessageViewHolder(v);
            return viewHolder;
        } else if(variant.isMulti()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.variant_multi_selection_item, parent, false);
            MultiSelectionViewHolder viewHolder = new MultiSelectionViewHolder(v);
            return viewHolder;
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.variant_single_selection_item, parent, false);
            SingleSelectionViewHolder viewHolder = new SingleSelectionViewHolder(v);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VariantItem variantItem = items.get(position);
        if(variantItem.getType().equals(Enums.VariantsType.Photo)) {
            final UploadPhotoViewHolder uploadPhotoViewHolder = (UploadPhotoViewHolder) holder;
            uploadPhotoViewHolder.filePath.setText(context.getResources().getString(R.string.image_upload));
            uploadPhotoViewHolder.chooseFileBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking the image is left to the activity; this row only displays what
                    // variantItem.getImage holds when it is bound.
                    iOutletMenuVariantActivity.openImageTypeChooser();
                }
            });
            // With an image set, the spinner shows until the load finishes. On success the spinner
            // hides, the remove link appears and the success text and colour are applied. On error
            // only the spinner hides, so the preview text stays and no remove link is offered.
            if (variantItem.getImage() != null) {
                uploadPhotoViewHolder.progressBar.setVisibility(View.VISIBLE);
                uploadPhotoViewHolder.selectedImage.setVisibility(View.VISIBLE);
                uploadPhotoViewHolder.filePath.setVisibility(View.VISIBLE);
                uploadPhotoViewHolder.filePath.setText(context.getResources().getString(R.string.image_preview));
                Picasso.with(context).load(Utils.urlEncodedImagePath(variantItem.getImage())).into(uploadPhotoViewHolder.selectedImage,
                        new Callback() {
                            @Override
                            public void onSuccess() {
                                uploadPhotoViewHolder.progressBar.setVisibility(View.GONE);
                                uploadPhotoViewHolder.removeImage.setVisibility(View.VISIBLE);
                                uploadPhotoViewHolder.filePath.setText(context.getResources().getString(R.string.image_upload_success));
                                uploadPhotoViewHolder.filePath.setTextColor(context.getResources().getColor(R.color.success));
                            }

                            @Override
                            public void onError() {
                                uploadPhotoViewHolder.progressBar.setVisibility(View.GONE);
                            }
                });
            } else {
                // Without an image, every preview view is hidden and the label text and colour are
                // reset, so a recycled row shows no leftover success state.
                uploadPhotoViewHolder.selectedImage.setVisibility(View.GONE);
                uploadPhotoViewHolder.removeImage.setVisibility(View.GONE);
                uploadPhotoViewHolder.filePath.setText("Upload an image for photo cake");
                uploadPhotoViewHolder.filePath.setTextColor(context.getResources().getColor(R.color.light_black));
                uploadPhotoViewHolder.filePath.setVisibility(View.GONE);
            }

            // Tapping the preview opens the full-size dialog only while the item still has an
            // image.
            uploadPhotoViewHolder.selectedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(variantItem.getImage() != null) {
                        showUploadedImageDialog(variantItem.getImage());
                    }
                }
            });
            // Removal hides the preview views at once and tells the activity through
            // updatePhotoUrl(true, null); this adapter does not change the item's image field
            // itself.
            uploadPhotoViewHolder.removeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    uploadPhotoViewHolder.filePath.setVisibility(View.GONE);
                    uploadPhotoViewHolder.selectedImage.setVisibility(View.GONE);
                    uploadPhotoViewHolder.removeImage.setVisibility(View.GONE);
                    iOutletMenuVariantActivity.updatePhotoUrl(true, null);
                }
            });
        } else if(variantItem.getType().equals(Enums.VariantsType.Message)) {
            final MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
            // The old watcher is detached before the text is reset. Otherwise, clearing the box
            // would fire it and deselect the item the holder showed previously.
            if(messageViewHolder.wishTextWatcher != null) {
                messageViewHolder.wishTextBox.removeTextChangedListener(messageViewHolder.wishTextWatcher);
            }
            messageViewHolder.wishTextBox.setText("");
            // Saved text is restored only for a selected item with non-empty wish text; otherwise
            // the box stays empty.
            if(variantItem.getSelected()) {
                // If already wish text added and selected
                if(StringUtil.isNotEmpty(variantItem.getWishText())) {
                    messageViewHolder.wishTextBox.setText(variantItem.getWishText());
                }
            }
            messageViewHolder.wishTextBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    messageViewHolder.wishTextBox.requestFocus();
                }
            });
            messageViewHolder.wishTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any non-empty text stores a trimmed copy and selects the item. Emptying the
                    // box deselects it but keeps the last stored wish text. Example: typing "  Hi
                    // " stores "Hi" and sets selected to true.
                    if(s.length() > 0) {
                        variantItem.setWishText(s.toString().trim());
                        variantItem.setSelected(true);
                    } else {
                        variantItem.setSelected(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            };
            messageViewHolder.wishTextBox.addTextChangedListener(messageViewHolder.wishTextWatcher);
        } else if(!variant.isMulti()) {
            final SingleSelectionViewHolder singleHolder = (SingleSelectionViewHolder) holder;
            Drawable closeIndicator = context.getResources().getDrawable(R.drawable.ic_cancel_white_24dp);
            Drawable closeIndicatorUnselected = context.getResources().getDrawable(R.drawable.ic_variant_close_unselected);
            // The label falls back to the item's name when the item has none, and spaces pad the
            // text on both sides.
            if(StringUtil.isNotEmpty(variantItem.getLabel())) {
                singleHolder.variantLabel.setText("   " + variantItem.getLabel() + " ");
            } else {
                singleHolder.variantLabel.setText("   " + variantItem.getName() + " ");
            }
            // Drawables are cleared first so that a recycled chip does not keep a close icon. The
            // icon is added back only for items whose min is 0, which are the only ones a tap can
            // deselect.
            singleHolder.variantLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if(variantItem.getSelected()) {
                if(variantItem.getMin() == 0) {
                    singleHolder.variantLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, closeIndicator, null);
                }
                singleHolder.variantLabel.setBackgroundResource(R.drawable.menu_item_weight_selected);
                singleHolder.variantLabel.setTextColor(ContextCompat.getColor(context, R.color.text_white));
            } else {
                if(variantItem.getMin() == 0) {
                    singleHolder.variantLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, closeIndicatorUnselected, null);
                }
                singleHolder.variantLabel.setBackgroundResource(R.drawable.menu_item_weight_unselected);
                singleHolder.variantLabel.setTextColor(ContextCompat.getColor(context, R.color.light_black));
            }
            singleHolder.variantLabel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A min of 0 lets a tap toggle the item off, while any other min keeps it
                    // selected on repeat taps. Every other item is then deselected, so at most one
                    // item in the list stays selected.
                    if(variantItem.getMin() == 0) {
                        variantItem.setSelected(!variantItem.getSelected());
                    } else {
                        variantItem.setSelected(true);
                    }
                    for(VariantItem v: items) {
                        if(v != variantItem) {
                            v.setSelected(false);
                        }
                    }
                    List<VariantItem> selectedVariants = new ArrayList<VariantItem>();
                    if(variantItem.getSelected()) {
                        selectedVariants.add(variantItem);
                    }
                    // All rows are rebound so that the previously selected chip repaints as
                    // unselected, and then the activity is asked to refresh.
                    notifyDataSetChanged();
                    iOutletMenuVariantActivity.invalidate();
                }
            });
        } else {
            final MultiSelectionViewHolder multiHolder = (MultiSelectionViewHolder) holder;
            if(StringUtil.isNotEmpty(variantItem.getLabel())) {
                multiHolder.checkBox.setText(variantItem.getLabel());
            } else {
                multiHolder.checkBox.setText(variantItem.getName());
            }
            // The check state is set from the model flag on each bind, so a recycled checkbox does
            // not carry over another item's state.
            if(variantItem.getSelected()) {
                multiHolder.checkBox.setChecked(true);
            } else {
                multiHolder.checkBox.setChecked(false);
            }

            multiHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The flag is toggled from the model's own value rather than read from the
                    // checkbox. All rows then rebind and the activity is refreshed.
                    boolean isChecked = variantItem.getSelected();
                    variantItem.setSelected(!isChecked);

                    notifyDataSetChanged();
                    iOutletMenuVariantActivity.invalidate();
                }
            });
        }
    }

    /**
     * Shows only the image in a cancelable dialog. The layout's title and both buttons are hidden,
     * so the user closes it by cancelling, for example with back.
     */
    private void showUploadedImageDialog(String imagePath) {
        LayoutInflater factory = LayoutInflater.from(context);
        final View fullImageView = factory.inflate(R.layout.dialog_display_image, null);
        final AppTextView titleTextView = (AppTextView) fullImageView.findViewById(R.id.title);
        ImageView fullImageContainer = (ImageView) fullImageView.findViewById(R.id.imgView);
        final AppButton cancelButton = (AppButton) fullImageView.findViewById(R.id.cancel);
        final AppButton confirmButton = (AppButton) fullImageView.findViewById(R.id.confirm);
        titleTextView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.setView(fullImageView);
        dialog.setCancelable(true);
        Picasso.with(context).load(Utils.urlEncodedImagePath(imagePath)).into(fullImageContainer);
        dialog.show();
    }

    /**
     * Every position gets its own view type, which lets onCreateViewHolder use viewType as an
     * index. As a result, holders are only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the chip-style label used when the variant allows one choice.
     */
    private class SingleSelectionViewHolder extends RecyclerView.ViewHolder {
        private TextView variantLabel;

        SingleSelectionViewHolder(View itemView) {
            super(itemView);
            variantLabel = (TextView) itemView.findViewById(R.id.variant_label_textview);
        }
    }

    /**
     * This is an inner class because it reads the adapter's context to load the checkbox font from
     * the app's assets.
     */
    private class MultiSelectionViewHolder extends RecyclerView.ViewHolder {
        private TextView variantLabel;
        private CheckBox checkBox;

        MultiSelectionViewHolder(View itemView) {
            super(itemView);
            variantLabel = (TextView) itemView.findViewById(R.id.variant_label_textview);
            checkBox = (CheckBox) itemView.findViewById(R.id.variant_label_checkbox);
            checkBox.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/quicksand_bold.ttf"));
        }

    }

    /**
     * The watcher is kept on the holder so that the next bind can detach the one attached for the
     * previous item.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        private AppEditText wishTextBox;
        private TextWatcher wishTextWatcher;

        public MessageViewHolder(View itemView) {
            super(itemView);
            wishTextBox = (AppEditText) itemView.findViewById(R.id.wish_text);
        }

    }

    /**
     * Views of the photo row; removeImage is a text view that acts as a tappable link.
     */
    private static class UploadPhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView selectedImage;
        private AppTextView filePath, removeImage;
        private AppButton chooseFileBtn;
        private ProgressBar progressBar;

        UploadPhotoViewHolder(View itemView) {
            super(itemView);
            selectedImage = (ImageView) itemView.findViewById(R.id.selected_image);
            filePath = (AppTextView) itemView.findViewById(R.id.file_name);
            removeImage = (AppTextView) itemView.findViewById(R.id.remove_image);
            chooseFileBtn = (AppButton) itemView.findViewById(R.id.choose_file);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        }
    }

}
