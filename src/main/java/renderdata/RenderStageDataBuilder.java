package renderdata;

import com.samsung.gpuwatchapp.GpuVendorReader;
import com.samsung.gpuwatchapp.renderstages.RenderStageData$GpuType;

/**
 * Reads the render stages of one frame from the native parcel that nGetRenderStageData filled
 * (the device stand-in reports no data). The layout read is an int count, then per stage an int
 * id, int width, int height, a float duration in ms, four float part times in ms and four float
 * ratios. What the parts and ratios mean depends on the GPU (see renderstage.PassStats).
 */
public final class RenderStageDataBuilder
{
    public static final int PARTS = 4;

    public static final class Stage
    {
        public int id, width, height;
        public float duration;
        public final float[] parts = new float[PARTS];
        public final float[] ratios = new float[PARTS];
    }

    public final RenderStageData$GpuType gpuType;
    public final Stage[] stages;

    public RenderStageDataBuilder(GpuVendorReader reader, RenderStageData$GpuType gpuType)
    {
        this.gpuType = gpuType;
        stages = new Stage[Math.max(0, reader.readInt())];
        for (int i = 0; i < stages.length; ++i)
        {
            var stage = stages[i] = new Stage();
            stage.id = reader.readInt();
            stage.width = reader.readInt();
            stage.height = reader.readInt();
            stage.duration = reader.readFloat();
            for (int j = 0; j < PARTS; ++j)
                stage.parts[j] = reader.readFloat();
            for (int j = 0; j < PARTS; ++j)
                stage.ratios[j] = reader.readFloat();
        }
    }
}
