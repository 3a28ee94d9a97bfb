/*
 * Callbacks for the variant screen to redraw, open an image-source chooser, receive a finished
 * upload result and update a photo URL from a local or remote path.
 */
package in.dalvirel.dalvirel.menu.interfaces;

import in.dalvirel.dalvirel.menu.models.SignedUrlResponseModel;

public interface IOutletMenuVariantActivity {
    void invalidate();
    void notifyDataSetChanged();
    void openImageTypeChooser();
    void onImageUploadCompleted(SignedUrlResponseModel responseModel);
    void updatePhotoUrl(boolean fromLocal, String imagePath);
}
