package renderstage;

import com.samsung.gpuwatchapp.renderstages.RenderStageData$GpuType;

import renderdata.RenderStageDataBuilder;

/**
 * The render stages of one frame and the GPU they ran on.
 */
public final class RenderStageDataHolder
{
    public final RenderStageData$GpuType gpuType;
    public final RenderStageDataBuilder.Stage[] stages;

    public RenderStageDataHolder(RenderStageDataBuilder builder)
    {
        gpuType = builder.gpuType;
        stages = builder.stages;
    }
}
