/*
 * Reads the frame rate of the watched package with a raw binder call to the SurfaceFlinger system
 * service and shows it as an unsigned integer entry. The service handle is fetched once in the
 * constructor; if it is missing, every query returns -1 without a call.
 */
package cyvalor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;

import app.core.Globals;
import app.core.MetricsSample;
import app.gpu.dynamictype.DynamicValue;
import com.samsung.gpuwatchapp.RenderStageSource;
import com.samsung.gpuwatchapp.utils.strongdynamictype.StrongDynamicType.DataType;
import logging.Logger;
import nortetix.recording.WatchValueEntry;
import stats.StatsProvider;

public final class SurfaceFlingerFpsMetric extends StatsProvider {

    public final WatchValueEntry currentAverage =
            addEntry(DataType.UnsignedLong, 2131689742, "Current Average", "Curr Avg");

    public final IBinder surfaceFlinger;

    public SurfaceFlingerFpsMetric() {
        super("FPS (Surface)", "FPS surf");
        surfaceFlinger = ServiceManager.getService("SurfaceFlinger");
        if (surfaceFlinger == null) {
            Logger.error("Failed to get SurfaceFlinger Service");
        }
    }

    @Override
    public void update(RenderStageSource source, MetricsSample sample) {
        // The package name of the watched process serves as the surface name in the query.
        currentAverage.setValue(DynamicValue.fromInt(queryFlinger(Globals.gpuStatProcess.getPackageName())));
    }

    // Asks SurfaceFlinger for the frame rate of the given surface; -1 on failure
    public final int queryFlinger(String surfaceName) {
        int result = -1;

        if (surfaceFlinger == null) {
            return result;
        }

        Parcel parcelData = Parcel.obtain();
        if (parcelData == null) {
            return result;
        }

        // The request holds the interface token and then the surface name; the first int of the
        // reply is the result.
        parcelData.writeInterfaceToken("android.ui.ISurfaceComposer");

        Parcel parcelReply = Parcel.obtain();
        try {
            if (parcelReply != null) {
                parcelData.writeString(surfaceName);

                // A false return from transact means the call was not handled, so -1 is returned
                // after both parcels are recycled.
                if (!surfaceFlinger.transact(1124, parcelData, parcelReply, 0)) {
                    Logger.error("Failed to transact SurfaceFlinger");
                    parcelReply.recycle();
                    parcelData.recycle();
                    return -1;
                }

                result = parcelReply.readInt();
                parcelReply.recycle();
            }
        } catch (RemoteException remoteException) {
            Logger.error("Failed to transact SurfaceFlinger: " + remoteException);
            parcelReply.recycle();
        }

        // The request parcel is recycled here on both the success path and the exception path.
        parcelData.recycle();

        return result;
    }
}
