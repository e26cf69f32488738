/*
 * Shows one render pass as a row made of a stacked timing bar and labels for id, duration, time
 * ratio as a percent, two stat ratios and resolution. bindPass clears the bar and refills it from
 * a PassStats. Each GPU type has its own breakdown of segments and its own set of labels.
 * setTextBackgroundColor stores a color and a copy with half the alpha, and applies them
 * alternately across the bar and the labels.
 */
package com.samsung.gpuwatchapp.ui.drawers;

import app.core.Globals;

import renderstage.PassStats;

import drawing.BarSegment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.renderstages.RenderStageData$GpuType;

import java.text.DecimalFormat;

public final class RenderPassInfo extends FrameLayout {
    /**
     * Entries are picked by index, not by color: bindPass reads indices 1, 4, 6, 20, 21 and 24,
     * and several colors appear at more than one index.
     */
    public static final int[] passColors = new int[] {
            Color.BLACK,
            Color.rgb(51, 125, 46),
            Color.rgb(204, 40, 51),
            Color.rgb(17, 138, 199),

            Color.rgb(51, 125, 46),
            Color.rgb(17, 138, 199),
            Color.rgb(204, 40, 51),
            Color.rgb(139, 24, 208),

            Color.rgb(204, 40, 51),
            Color.RED,
            Color.YELLOW,
            Color.MAGENTA,

            Color.rgb(204, 40, 51),
            Color.rgb(139, 24, 208),

            Color.BLUE,
            Color.GREEN,
            Color.RED,

            Color.BLUE,
            Color.GREEN,
            Color.CYAN,

            Color.rgb(81, 155, 76),
            Color.rgb(234, 70, 81),
            Color.BLUE,
            Color.rgb(51, 125, 46),
            Color.rgb(204, 40, 51),
            Color.rgb(17, 138, 199),
            Color.rgb(51, 125, 46),
            Color.rgb(204, 40, 51),
            Color.rgb(17, 138, 199),
            Color.rgb(139, 24, 208),
            Color.BLACK
    };
    public final Bars passBars;
    public final TextView idLabel;
    public final TextView durationLabel;
    public final TextView percentLabel;
    public final TextView primaryStatLabel;
    public final TextView secondaryStatLabel;
    public final TextView resolutionLabel;
    /**
     * Both colors stay 0, which is transparent, until setTextBackgroundColor is called.
     */
    public int backgroundColor;
    public int dimmedBackgroundColor;

    public RenderPassInfo(Context context) {
        super(context);
        backgroundColor = 0;
        dimmedBackgroundColor = 0;

        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById lookups below can find them.
        Globals.inflater.inflate(R.layout.render_pass_info, this, true);
        passBars = findViewById(R.id.RenderPassInfo_PassBars);
        idLabel = findViewById(R.id.RenderPassInfo_IdLabel);
        durationLabel = findViewById(R.id.RenderPassInfo_DurationLabel);
        percentLabel = findViewById(R.id.RenderPassInfo_PercentLabel);
        primaryStatLabel = findViewById(R.id.RenderPassInfo_AllocatedLabel);
        secondaryStatLabel = findViewById(R.id.RenderPassInfo_EvictedLabel);
        resolutionLabel = findViewById(R.id.RenderPassInfo_ResolutionLabel);
    }

    /**
     * Full and dimmed colors alternate from the bar down to the resolution label.
     */
    public final void applyBackgroundColors() {
        passBars.setBackgroundColor(backgroundColor);
        idLabel.setBackgroundColor(dimmedBackgroundColor);
        durationLabel.setBackgroundColor(backgroundColor);
        percentLabel.setBackgroundColor(dimmedBackgroundColor);
        primaryStatLabel.setBackgroundColor(backgroundColor);
        secondaryStatLabel.setBackgroundColor(dimmedBackgroundColor);
        resolutionLabel.setBackgroundColor(backgroundColor);
    }

    public void bindPass(PassStats pass, RenderStageData$GpuType gpuType) {
        // Clears both ordinary and selected segments left from the previous pass.
        passBars.clearBars();

        // Segments are laid end to end on running sums, and a final gray segment runs to
        // getTotalTime. With fullBySum 2, gmemTime 3 and total 8, the segments are 0-2, 2-5 and
        // 5-8.
        if (gpuType == RenderStageData$GpuType.Adreno) {
            float fullBySum = pass.getFullBySum();
            BarSegment barSegment = new BarSegment(0.0f, fullBySum, passColors[6], "");
            barSegment.setScale(1.0f);
            passBars.addBar(barSegment, false);

            float gmemTimeInPass = pass.getGmemTime() + fullBySum;
            barSegment = new BarSegment(fullBySum, gmemTimeInPass, passColors[4], "");
            barSegment.setScale(1.0f);
            passBars.addBar(barSegment, false);

            barSegment = new BarSegment(gmemTimeInPass, pass.getTotalTime(), Color.GRAY, "");
            barSegment.setScale(1.0f);
            passBars.addBar(barSegment, false);
        } else if (gpuType == RenderStageData$GpuType.Mali) {
            // This branch uses the same running sums over four timed parts. With sumOfSum 1, 3D 2,
            // compute 1, transfers 0.5 and total 6, the boundaries are 1, 3, 4 and 4.5, then gray
            // runs to 6.
            float sumOfSum = pass.getSumOfSum();
            BarSegment barSegment = new BarSegment(0.0f, sumOfSum, passColors[6], "");
            barSegment.setScale(1.0f);
            passBars.addBar(barSegment, false);

            float fullBy3dPass = pass.get3dPassTime() + sumOfSum;
            barSegment = new BarSegment(sumOfSum, fullBy3dPass, passColors[21], "");
            barSegment.setScale(1.0f);
            passBars.addBar(barSegment, false);

            float fullByComputePass = pass.getComputePassTime() + fullBy3dPass;
            barSegment = new BarSegment(fullBy3dPass, fullByComputePass, passColors[1], "");
            barSegment.setScale(1.0f);
            passBars.addBar(barSegment, false);

            float fullByTransfersPass = pass.getTransfersPassTime() + fullByComputePass;
            barSegment = new BarSegment(fullByComputePass, fullByTransfersPass, passColors[20], "");
            barSegment.setScale(1.0f);
            passBars.addBar(barSegment, false);

            barSegment = new BarSegment(fullByTransfersPass, pass.getTotalTime(), Color.GRAY, "");
            barSegment.setScale(1.0f);
            passBars.addBar(barSegment, false);
        } else if (gpuType == RenderStageData$GpuType.Amd) {
            // This branch has only two segments: the one timed part, then gray up to the total.
            float amdGmemTime = pass.getAmdGmemTime();
            BarSegment barSegment = new BarSegment(0.0f, amdGmemTime, passColors[24], "");
            barSegment.setScale(1.0f);
            passBars.addBar(barSegment, false);

            barSegment = new BarSegment(amdGmemTime, pass.getTotalTime(), Color.GRAY, "");
            barSegment.setScale(1.0f);
            passBars.addBar(barSegment, false);
        }

        // The pattern #.## keeps at most two decimals and drops trailing zeros, so 12.5 prints as
        // 12.5 and 0.1234 as 0.12.
        DecimalFormat shortFormat = new DecimalFormat("#.##");
        DecimalFormat preciseFormat = new DecimalFormat("#.####");
        // A negative id is labelled Others, and for that id the resolution text is blank as well.
        idLabel.setText(pass.id >= 0 ? "#" + pass.id : "Others");
        durationLabel.setText(preciseFormat.format(pass.duration) + "ms");
        // timeRatio is a fraction, so 0.256 shows as 25.6%.
        percentLabel.setText(shortFormat.format(pass.timeRatio * 100.0f) + "%");

        if (gpuType == RenderStageData$GpuType.Adreno) {
            primaryStatLabel.setText(shortFormat.format(pass.adrenoPrimaryRatio * 100.0f) + "%");
            secondaryStatLabel.setText(shortFormat.format(pass.adrenoSecondaryRatio * 100.0f) + "%");

            resolutionLabel.setVisibility(View.VISIBLE);

            // The resolution shows as width x height, for example 1080x2340.
            if (pass.id >= 0)
                resolutionLabel.setText(pass.width + "x" + pass.height);
            else
                resolutionLabel.setText("");
        } else if (gpuType == RenderStageData$GpuType.Mali) {
            // Each stat here is a base ratio plus an extra ratio, summed before scaling, so 0.1
            // and 0.05 show as 15%.
            primaryStatLabel.setText(shortFormat.format((pass.maliPrimaryRatio + pass.maliPrimaryExtraRatio) * 100.0f) + "%");
            secondaryStatLabel.setText(shortFormat.format((pass.maliSecondaryRatio + pass.maliSecondaryExtraRatio) * 100.0f) + "%");
            resolutionLabel.setVisibility(View.GONE);
            resolutionLabel.setText("");
        } else if (gpuType == RenderStageData$GpuType.Amd) {
            // This type has no primary stat, so its label is hidden.
            primaryStatLabel.setVisibility(View.GONE);
            secondaryStatLabel.setText(shortFormat.format(pass.amdSecondaryRatio * 100.0f) + "%");
            resolutionLabel.setVisibility(View.GONE);
            resolutionLabel.setText("");
        } else {
            // Any other GPU type hides all three stat labels, and its bar stays empty because it
            // was cleared above.
            primaryStatLabel.setVisibility(View.GONE);
            secondaryStatLabel.setVisibility(View.GONE);
            resolutionLabel.setVisibility(View.GONE);
        }
    }

    public void setTextBackgroundColor(int color) {
        backgroundColor = color;
        // Only the alpha is halved, so an alpha of 200 becomes 100.
        dimmedBackgroundColor = Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color));
        applyBackgroundColors();
    }
}
