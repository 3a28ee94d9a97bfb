/*
 * Holds a signed URL, a file name and a download URL. The constructor sets only the download URL,
 * while the other two have no setter and get their values only from field-level parsing.
 */
package in.dalvirel.dalvirel.menu.models;

public class SignedUrlResponseModel {
    private String signedUrl;
    private String filename;
    private String downloadUrl;

    public SignedUrlResponseModel(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getSignedUrl() {
        return signedUrl;
    }

    public String getFilename() {
        return filename;
    }
}
