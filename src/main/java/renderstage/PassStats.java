package renderstage;

import renderdata.RenderStageDataBuilder;

/**
 * One row of the render-stage widget: a pass, or with a negative id the passes not shown one by
 * one. Durations are in ms; the bar getters give fractions of the longest row, so the bars of all
 * rows share one scale. The parts are, by GPU: Adreno binning and GMEM time; Mali the tiler sum,
 * 3D, compute and transfer passes; AMD the GMEM time. The ratios are: Adreno primary and secondary;
 * Mali primary, primary extra, secondary and secondary extra; AMD (second ratio) secondary.
 */
public final class PassStats
{
    public final int id, width, height;
    public final float duration;
    public final float timeRatio;
    public final float adrenoPrimaryRatio, adrenoSecondaryRatio;
    public final float maliPrimaryRatio, maliPrimaryExtraRatio, maliSecondaryRatio, maliSecondaryExtraRatio;
    public final float amdSecondaryRatio;
    public final float[] parts;
    /**
     * 1 / the longest row's duration.
     */
    public final float barScale;

    public PassStats(RenderStageDataBuilder.Stage stage, float frameTime, float longest)
    {
        id = stage.id;
        width = stage.width;
        height = stage.height;
        duration = stage.duration;
        parts = stage.parts;
        timeRatio = frameTime > 0 ? duration / frameTime : 0;
        barScale = longest > 0 ? 1.f / longest : 0;
        var ratios = stage.ratios;
        adrenoPrimaryRatio = ratios[0];
        adrenoSecondaryRatio = ratios[1];
        maliPrimaryRatio = ratios[0];
        maliPrimaryExtraRatio = ratios[1];
        maliSecondaryRatio = ratios[2];
        maliSecondaryExtraRatio = ratios[3];
        amdSecondaryRatio = ratios[1];
    }

    public float getTotalTime()
    {
        return duration * barScale;
    }

    public float getFullBySum()
    {
        return parts[0] * barScale;
    }

    public float getGmemTime()
    {
        return parts[1] * barScale;
    }

    public float getSumOfSum()
    {
        return parts[0] * barScale;
    }

    public float get3dPassTime()
    {
        return parts[1] * barScale;
    }

    public float getComputePassTime()
    {
        return parts[2] * barScale;
    }

    public float getTransfersPassTime()
    {
        return parts[3] * barScale;
    }

    public float getAmdGmemTime()
    {
        return parts[0] * barScale;
    }
}
