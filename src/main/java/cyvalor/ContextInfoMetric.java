/*
 * Fills five text entries that describe the current rendering context on each update: handle and
 * context labels, surface resolution, driver type and thermal scenario. The first four are set
 * only while the source has a context and are reset otherwise, but the thermal scenario is read
 * from the sample on every call. In InHouse feature mode the resolution text also carries the
 * controller's refresh rate, and updateResolutionLabel switches the entry's names and index to
 * match, so it belongs after a change of that mode.
 */
package cyvalor;

import app.core.CounterSnapshot;
import app.core.Globals;
import app.core.MetricsSample;
import app.gpu.dynamictype.DynamicValue;
import com.samsung.gpuwatchapp.GeneralSettingsManager$FeatureMode;
import com.samsung.gpuwatchapp.RenderStageSource;
import resources.NumberFormatter;
import nortetix.recording.WatchValueEntry;
import stats.StatsProvider;

public class ContextInfoMetric extends StatsProvider {

    public final WatchValueEntry contextInfo =
            addTextEntry(2131689733, "Context Info", "Info");

    public final WatchValueEntry apiName =
            addTextEntry(2131689733, "API Name", "API");

    public final WatchValueEntry thermalScenario =
            addTextEntry(2131689764, "Thermal Scenario", "Thermal.S");

    public final WatchValueEntry surfaceResolution =
            addTextEntry(2131689760, "Surface Resolution", "RES");

    public final WatchValueEntry driverType =
            addTextEntry(2131689741, "DriverType", "DriverType");

    public ContextInfoMetric() {
        super("Context Info");
    }

    @Override
    public void update(RenderStageSource source, MetricsSample sample) {
        if (source.hasContext()) {
            contextInfo.setValue(source.getHandleLabel());
            apiName.setValue(source.getContextLabel());

            CounterSnapshot counterSnapshot = source.getLastCounterSnapshot();
            // Without a snapshot the resolution entry keeps its last value while the other context
            // entries still update.
            if (counterSnapshot != null) {
                // Resolution text joins surfaceWidth and surfaceHeight, so 1080 and 2340 give
                // "1080x2340".
                String resolution =
                        counterSnapshot.surfaceWidth + "x" + counterSnapshot.surfaceHeight;

                // Outside InHouse mode only the plain resolution is shown; in InHouse mode the
                // text becomes the resolution, then "/VRR:", then the rate formatted by
                // NumberFormatter.DEFAULT, so 1080x2340 reads "1080x2340/VRR:" followed by that
                // string.
                if (Globals.settings.getFeatureMode() != GeneralSettingsManager$FeatureMode.InHouse) {
                    surfaceResolution.setValue(DynamicValue.fromString(resolution));
                } else {
                    String vrrStr = NumberFormatter.DEFAULT.format(Globals.controller.getRefreshRate(), false);

                    surfaceResolution.setValue(
                            DynamicValue.fromString(resolution + "/" + "VRR:" + vrrStr));
                }
            }

            driverType.setValue(source.getDriverTypeLabel());
        } else {
            contextInfo.reset();
            apiName.reset();
            surfaceResolution.reset();
            driverType.reset();
        }

        // This call sits outside the context check, so the thermal scenario keeps updating when
        // there is no context.
        thermalScenario.setValue(sample.getThermalStatus());
    }

    public void updateResolutionLabel() {
        if (Globals.settings.getFeatureMode() != GeneralSettingsManager$FeatureMode.InHouse) {
            surfaceResolution.setNames("Surface Resolution", "RES");
            surfaceResolution.setIndex(2131689760);
        } else {
            surfaceResolution.setNames("Surface Resolution & VRR", "RES");
            surfaceResolution.setIndex(2131689761);
        }
    }
}
