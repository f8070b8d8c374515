/*
 * Intro screen that a subclass configures with the setters and then starts with setSlides.
 * setSlides inflates the layout, wires Skip and Next, adds one dot per slide and shows slide 0.
 * showSlide is the single place that changes the visible slide: it records position, which the
 * Next handler reads to choose between advancing and calling onDonePressed. Colours are kept as
 * resource ids and resolved with ContextCompat on each showSlide.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mac.launcher.iconpack.copper.R;

/**
 * An intro screen: one slide at a time, a dot a slide, Skip and Next/Done. The setters take
 * effect on the next setSlides.
 */
public class BaseIntroActivity extends AppCompatActivity {
    private List<IntroSlide> slides;
    /**
     * Index of the slide being shown; only showSlide sets it.
     */
    private int position;
    /**
     * These are colour resource ids, not colour values; showSlide resolves them for each dot.
     */
    private int selectedIndicatorColor;
    private int unselectedIndicatorColor;
    private boolean skipEnabled;
    private String skipText;
    private String doneText;

    public void setSelectedIndicatorColor(int colorRes) {
        selectedIndicatorColor = colorRes;
    }

    public void setUnselectedIndicatorColor(int colorRes) {
        unselectedIndicatorColor = colorRes;
    }

    public void setSkipEnabled(boolean enabled) {
        skipEnabled = enabled;
    }

    public void setSkipText(String text) {
        skipText = text;
    }

    public void setDoneText(String text) {
        doneText = text;
    }

    public void setSlides(List<IntroSlide> slides) {
        this.slides = slides;
        setContentView(R.layout.activity_intro);
        Button skip = (Button) findViewById(R.id.intro_skip);
        // When Skip is disabled it is hidden with GONE, so it takes no space.
        skip.setVisibility(skipEnabled ? View.VISIBLE : View.GONE);
        skip.setText(skipText);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipPressed();
            }
        });
        findViewById(R.id.intro_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last slide Next finishes instead of advancing, so position never passes
                // slides.size() − 1.
                if (position == BaseIntroActivity.this.slides.size() - 1) {
                    onDonePressed();
                } else {
                    showSlide(position + 1);
                }
            }
        });
        LinearLayout indicators = (LinearLayout) findViewById(R.id.intro_indicators);
        // Dots are 8 dp: at density 2.0 that is 16 px, with 8 px of margin on each side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < slides.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicators.addView(new View(this), params);
        }
        // The list needs at least one slide, since index 0 is read at once.
        showSlide(0);
    }

    private void showSlide(int index) {
        position = index;
        IntroSlide slide = slides.get(index);
        int textColor = ContextCompat.getColor(this, slide.textColor);
        findViewById(R.id.intro_slide).setBackgroundColor(ContextCompat.getColor(this, slide.backgroundColor));
        ((ImageView) findViewById(R.id.intro_image)).setImageResource(slide.drawable);
        TextView title = (TextView) findViewById(R.id.intro_title);
        title.setText(slide.title);
        title.setTextColor(textColor);
        TextView text = (TextView) findViewById(R.id.intro_text);
        text.setText(slide.text);
        text.setTextColor(textColor);
        LinearLayout indicators = (LinearLayout) findViewById(R.id.intro_indicators);
        // Children were added one per slide in order, so child i is the dot for slide i.
        for (int i = 0; i < indicators.getChildCount(); i++) {
            indicators.getChildAt(i).setBackgroundColor(ContextCompat.getColor(this,
                    i == index ? selectedIndicatorColor : unselectedIndicatorColor));
        }
        ((Button) findViewById(R.id.intro_next)).setText(index == slides.size() - 1 ? doneText : getString(R.string.intro_next));
    }

    /** Called by the button on the last slide. */
    public void onDonePressed() {
    }

    /** Called by the Skip button. */
    public void onSkipPressed() {
    }
}
