/*
 * Model of a main category: a numeric id, a display name, an Image int that MainCategoryAdapter
 * passes to Glide as a resource, and a nullable HaveImage flag. It implements Parcelable so it can
 * be passed between Android components. Only id, Name and Image go through the parcel.
 */
package ir.drarador.backlit.Activity.recyclerview;

import android.os.Parcel;
import android.os.Parcelable;

public class MainCategory implements Parcelable {
    private int id;
    private String Name;
    private int Image;

    /**
     * Boxed so it can be null; FrameAdapter treats null as false.
     */
    private Boolean HaveImage;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public Boolean getHaveImage() {
        return HaveImage;
    }

    public void setHaveImage(Boolean haveImage) {
        HaveImage = haveImage;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(Name);
        parcel.writeInt(Image);
    }
    public MainCategory(){

    }

    /**
     * Must read fields in the same order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    protected MainCategory(Parcel in) {
        id = in.readInt();
        Name = in.readString();
        Image = in.readInt();
    }
    /**
     * The static CREATOR field that Android uses to rebuild instances and arrays from a parcel.
     */
    public static final Creator<MainCategory> CREATOR = new Creator<MainCategory>() {
        @Override
        public MainCategory createFromParcel(Parcel in) {
            return new MainCategory(in);
        }

        @Override
        public MainCategory[] newArray(int size) {
            return new MainCategory[size];
        }


    };
}
