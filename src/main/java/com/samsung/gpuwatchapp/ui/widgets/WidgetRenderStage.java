/*
 * Shows render stage statistics for a frame: a title with the pass count and frame time,
 * GPU-specific phase labels and legend colors, and up to 15 RenderPassInfo rows. bindStats fills
 * these from a RenderStageDataHolder, or clears them when given null. A non-standalone widget is
 * forced touchable and, while the overlay is visible, catches touches only around its header. A
 * standalone one never updates its touch bounds. duplicate builds a standalone copy on a new
 * WidgetConfig built from these settings.
 */
package com.samsung.gpuwatchapp.ui.widgets;

import app.core.Globals;

import renderstage.PassStats;
import renderstage.RenderStageDataHolder;
import renderstage.StageSummary;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import config.WidgetConfig;

import com.samsung.gpuwatchapp.ContextGraphicsApi;
import com.samsung.gpuwatchapp.R;
import com.samsung.gpuwatchapp.RenderStageSource;
import com.samsung.gpuwatchapp.renderstages.RenderStageData$GpuType;
import com.samsung.gpuwatchapp.ui.drawers.RenderPassInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class WidgetRenderStage extends WidgetBase
{
    public final List<RenderPassInfo> passInfos;
    public final TextView titleView, headerView, phaseOneLabel, phaseTwoLabel,
            adrenoBadge, passOneView, passTwoView, passThreeView, passFourView;
    public final LinearLayout passContainer;
    public final FrameLayout frameContainer;
    public final boolean isStandalone;
    public final Rect visibleRect = new Rect();

    public WidgetRenderStage(WidgetConfig settings, boolean isStandalone)
    {
        // Only a non-standalone widget is forced touchable.
        super(2131493043, settings, !isStandalone);
        this.isStandalone = isStandalone;
        // The capacity matches the 15 rows that setupPassViews creates.
        passInfos = new ArrayList<>(15);
        titleView = findViewById(R.id.tvTitle);
        headerView = findViewById(R.id.header);
        phaseOneLabel = findViewById(R.id.tvPhaseOne);
        phaseTwoLabel = findViewById(R.id.tvPhaseTwo);
        adrenoBadge = findViewById(R.id.tvAdreno);
        passOneView = findViewById(R.id.tvPass1);
        passTwoView = findViewById(R.id.tvPass2);
        passThreeView = findViewById(R.id.tvPass3);
        passFourView = findViewById(R.id.tvPass4);
        // These legend colors and visibilities are the same ones the Adreno branch of bindStats
        // sets.
        passOneView.setTextColor(RenderPassInfo.passColors[4]);
        passThreeView.setTextColor(RenderPassInfo.passColors[6]);
        passTwoView.setVisibility(View.INVISIBLE);
        passFourView.setVisibility(View.INVISIBLE);
        passContainer = findViewById(R.id.passContainer);
        frameContainer = findViewById(R.id.frameContainer);
        setupPassViews();
        resetPasses();
    }

    @Override
    public void syncTouchBounds()
    {
        // A standalone widget leaves the touch catcher's rectangle as it is.
        if (!isStandalone)
        {
            if (Globals.controller.isOverlayVisible())
            {
                // touch area around the header, grown by its smaller side
                headerView.getGlobalVisibleRect(visibleRect);
                // Grows the header rectangle by its smaller side on all four sides. For example,
                // (0,0)-(300,40) gives diff 40, so offset gives (-40,-40)-(260,0), and adding 80
                // to right and bottom gives (-40,-40)-(340,80).
                final var diff = Math.min(visibleRect.width(), visibleRect.height());
                visibleRect.offset(-diff, -diff);
                visibleRect.right += 2 * diff;
                visibleRect.bottom += 2 * diff;
                touchCatcher.setRect(visibleRect);
            }
            else
                super.syncTouchBounds();
        }
    }

    @Override
    public void refreshValues()
    {
    }

    public WidgetRenderStage duplicate()
    {
        // The copy is standalone, so it is not forced touchable and its syncTouchBounds does
        // nothing.
        WidgetRenderStage duplicate = new WidgetRenderStage(new WidgetConfig(getSettings(), true), true);
        duplicate.applyTheme();
        duplicate.snapToPosition();
        duplicate.setVisibility(View.VISIBLE);
        duplicate.setPortrait(orientation == WidgetSettings$Orientation.Portrait);
        return duplicate;
    }

    public void resetPasses()
    {
        // Only the title and rows are reset; phase labels, legend views and the badge keep their
        // last state.
        titleView.setText("Render Stage");
        for (RenderPassInfo info : passInfos)
            info.setVisibility(View.GONE);
    }

    public final void setupPassViews()
    {
        headerView.setBackgroundColor(Color.LTGRAY);
        var layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        for (int i = 0; i < 15; ++i)
        {
            RenderPassInfo info = new RenderPassInfo(getContext());
            passInfos.add(info);
            info.setLayoutParams(layoutParams);
            info.setTextBackgroundColor(Globals.settings.getBgColor());
            passContainer.addView(info);
        }
    }

    public boolean bindStats(RenderStageDataHolder holder)
    {
        if (holder != null)
        {
            var rect = new Rect();
            frameContainer.getLocalVisibleRect(rect);
            // Integer division by 160 of the visible width; for example, 500 px gives 3, which is
            // passed to StageSummary.
            int visibleCount = rect.width() / 160;
            StageSummary stats = new StageSummary(holder, visibleCount);

            // The pattern allows up to four decimals and drops trailing zeros, so 16.5 gives
            // "16.5" and 16.66666 gives "16.6667".
            DecimalFormat df = new DecimalFormat("#.####");
            String title = "Render Stage";
            // The graphics API is checked before the GPU type, so an OpenGL context always gets
            // the FrameBuffer label. A full title looks like "Render Stage / RenderPass Count 12 /
            // FrameTime 16.6667ms".
            if (RenderStageSource.apiOf(Globals.seriesCache.getContextId()) == ContextGraphicsApi.OpenGl)
                title += " / FrameBuffer Count ";
            else if (holder.gpuType == RenderStageData$GpuType.Amd)
                title += " / CommandBuffer Count ";
            else
                title += " / RenderPass Count ";
            String renderPassCount = String.valueOf(stats.count);
            String frameTime = df.format(stats.frameTime);
            title += renderPassCount + " / FrameTime " + frameTime + "ms";
            titleView.setText(title);

            if (holder.gpuType == RenderStageData$GpuType.Adreno)
            {
                phaseOneLabel.setText("BINNING");
                phaseTwoLabel.setText("RENDER");
                passOneView.setTextColor(RenderPassInfo.passColors[4]);
                passThreeView.setTextColor(RenderPassInfo.passColors[6]);
                passTwoView.setVisibility(View.INVISIBLE);
                passFourView.setVisibility(View.INVISIBLE);
                adrenoBadge.setVisibility(View.VISIBLE);
            }
            else if (holder.gpuType == RenderStageData$GpuType.Mali)
            {
                phaseOneLabel.setText("VERTEX");
                phaseTwoLabel.setText("FRAGMENT");
                passOneView.setTextColor(RenderPassInfo.passColors[1]);
                passTwoView.setTextColor(RenderPassInfo.passColors[20]);
                passThreeView.setTextColor(RenderPassInfo.passColors[2]);
                passFourView.setTextColor(RenderPassInfo.passColors[21]);
                passOneView.setVisibility(View.VISIBLE);
                passTwoView.setVisibility(View.VISIBLE);
                passThreeView.setVisibility(View.VISIBLE);
                passFourView.setVisibility(View.VISIBLE);
                adrenoBadge.setVisibility(View.GONE);
            }
            else if (holder.gpuType == RenderStageData$GpuType.Amd)
            {
                // AMD shows a single phase, so the first phase label and the first two legend
                // views are hidden.
                phaseOneLabel.setVisibility(View.GONE);
                phaseTwoLabel.setText("RENDER PASS");
                passOneView.setVisibility(View.GONE);
                passThreeView.setTextColor(RenderPassInfo.passColors[24]);
                passTwoView.setVisibility(View.GONE);
                passFourView.setVisibility(View.INVISIBLE);
                adrenoBadge.setVisibility(View.GONE);
            }
            else
            {
                // Any other GPU type hides both phase labels and the badge, and leaves the legend
                // views as they were.
                phaseOneLabel.setVisibility(View.GONE);
                phaseTwoLabel.setVisibility(View.GONE);
                adrenoBadge.setVisibility(View.GONE);
            }

            // Shows min(passes, 15) rows and hides the rest. For example, 20 passes show all 15
            // rows, and 4 passes show 4 and hide 11.
            int i, size = Math.min(stats.passes.size(), passInfos.size());
            for (i = 0; i < size; ++i)
            {
                PassStats pass = stats.passes.get(i);
                RenderPassInfo passInfo = passInfos.get(i);
                passInfo.bindPass(pass, holder.gpuType);
                passInfo.setVisibility(View.VISIBLE);
            }
            for (; i < passInfos.size(); ++i)
                passInfos.get(i).setVisibility(View.GONE);
            return true;
        }
        else
        {
            resetPasses();
            return false;
        }
    }

    @Override
    public WidgetBase clone()
    {
        // Keeps the standalone flag and gives the clone a new WidgetConfig built from these
        // settings.
        return new WidgetRenderStage(new WidgetConfig(getSettings(), false), isStandalone).copyStateFrom(this);
    }

    @Override
    public void applyTheme()
    {
        super.applyTheme();
        // Repaints every row's text background with the theme color, as setupPassViews did when it
        // created the rows.
        for (int i = 0; i < passInfos.size(); ++i)
        {
            passInfos.get(i).setTextBackgroundColor(Globals.settings.getBgColor());
        }
    }
}
