/*
 * Holds one catalogue entry with four public string fields, filled one by one from data.json in
 * App.initMods.
 */
package mobi.cb.addonsproject2;

public class Mod {
    public String mTitle;
    public String mDescription;
    public String mImageName;
    public String mFileName;
    /**
     * App.initMods uses this constructor and then sets each field directly.
     */
    public Mod() {

    }

    public Mod(String title, String description, String imageName, String fileName) {
        this.mTitle = title;
        this.mDescription = description;
        this.mImageName = imageName;
        this.mFileName = fileName;
    }

}
