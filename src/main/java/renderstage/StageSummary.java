package renderstage;

import renderdata.RenderStageDataBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the render-stage widget shows of a frame: the stage count, the frame time (sum of the
 * stage durations, in ms) and at most visibleCount rows. When the stages do not all fit, the
 * longest ones keep their rows, in frame order, and the last row ("Others", id -1) sums the rest.
 */
public final class StageSummary
{
    public final int count;
    public final float frameTime;
    public final List<PassStats> passes = new ArrayList<>(16);

    public StageSummary(RenderStageDataHolder holder, int visibleCount)
    {
        var stages = holder.stages;
        count = stages.length;
        float total = 0;
        for (var stage : stages)
            total += stage.duration;
        frameTime = total;

        int shown = stages.length <= visibleCount ? stages.length : Math.max(0, visibleCount - 1);
        var byDuration = stages.clone();
        Arrays.sort(byDuration, (a, b) -> Float.compare(b.duration, a.duration));
        var kept = Arrays.asList(byDuration).subList(0, shown);

        var others = new RenderStageDataBuilder.Stage();
        others.id = -1;
        for (var stage : stages)
            if (!kept.contains(stage))
            {
                others.duration += stage.duration;
                for (int j = 0; j < RenderStageDataBuilder.PARTS; ++j)
                {
                    others.parts[j] += stage.parts[j];
                    others.ratios[j] += stage.ratios[j] * stage.duration;
                }
            }
        for (int j = 0; j < RenderStageDataBuilder.PARTS; ++j)
            others.ratios[j] = others.duration > 0 ? others.ratios[j] / others.duration : 0;

        float longest = Math.max(shown > 0 ? byDuration[0].duration : 0, others.duration);
        for (var stage : stages)
            if (kept.contains(stage))
                passes.add(new PassStats(stage, frameTime, longest));
        if (shown < stages.length && visibleCount > 0)
            passes.add(new PassStats(others, frameTime, longest));
    }
}
