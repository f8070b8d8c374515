package unnamed;

/**
 * One intro slide: title, text and picture, with its colour resources.
 */
public class IntroSlide {
    final String title;
    final String text;
    final int drawable;
    int backgroundColor;
    int textColor;

    public IntroSlide(String title, String text, int drawable) {
        this.title = title;
        this.text = text;
        this.drawable = drawable;
    }

    public void setBackgroundColor(int colorRes) {
        backgroundColor = colorRes;
    }

    public void setTextColor(int colorRes) {
        textColor = colorRes;
    }
}
