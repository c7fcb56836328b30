/*
 * Builds a request body in which the file name appears twice: once under data.NAME and once as the
 * first element of fileContent. The three-argument constructor fills both from a single fileName.
 * The no-argument constructor leaves every field null for Gson to fill.
 */
package ru.brarimex.security_manager.presentation.model.bitrix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of Bitrix disk.folder.uploadFile: the folder id, the new file's name and the file itself as
 * [name, Base64 content].
 */
public class HealthTest {

    @Expose
    @SerializedName("id")
    private Integer folderId;
    @Expose
    @SerializedName("data")
    private Data data;
    @Expose
    @SerializedName("fileContent")
    private String[] fileContent;

    public HealthTest() {
    }

    public HealthTest(int folderId, String fileName, String base64) {
        this.folderId = folderId;
        this.data = new Data(fileName);
        // Order matters here: element 0 is the name and element 1 the Base64 content.
        this.fileContent = new String[]{fileName, base64};
    }

    public Integer getFolderId() {
        return folderId;
    }

    public Data getData() {
        return data;
    }

    public String[] getFileContent() {
        return fileContent;
    }

    public static class Data {
        @Expose
        @SerializedName("NAME")
        private String name;

        public Data() {
        }

        public Data(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
