/*
 * Keeps one process-wide map from stream id to render resource and manages each render's lifetime.
 * createRender replaces any render for a stream with a new MemoryRender on a surface, and
 * findRender looks one up. releaseRender releases a render but leaves it mapped, deleteRender
 * unmaps one without releasing it, and releaseOnIdle releases and clears them all. The single
 * instance also holds the preview render and the latest mouse cursor info handed to new surfaces.
 */
package com.cydelix.sdk.manager;

import com.cydelix.sdk.render.MemoryRender;
import com.cydelix.sdk.widget.TangGLSurfaceView;
import com.tang.meetingsdk.QSStreamType;
import com.tang.meetingsdk.bean.MouseCursorInfo;
import com.tang.meetingsdk.res.IResource;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RenderManager implements IResource {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static RenderManager instance = new RenderManager();
    private MemoryRender previewRender;
    private MouseCursorInfo mouseCursorInfo;

    /**
     * A plain HashMap; none of these methods lock it.
     */
    private Map<Long, IResource> resources = new HashMap<>();

    private RenderManager() {
    }

    public static void printDebugInfo(){
        for (Map.Entry<Long, IResource> iResourceEntry : getInstance().resources.entrySet()){
            TangLogUtil.d("RenderManager--->printDebugInfo--->streamId=" + iResourceEntry.getKey()+" MemoryRender="+iResourceEntry.getValue(),true);
        }
    }

    static RenderManager getInstance() {
        return instance;
    }

    void setMouseCursorInfo(MouseCursorInfo mouseCursorInfo) {
        this.mouseCursorInfo = mouseCursorInfo;
    }

    void setPreviewRender(MemoryRender previewRender) {
        this.previewRender = previewRender;
    }

    MemoryRender getPreviewRender() {
        return previewRender;
    }

    MemoryRender createRender(long streamId, TangGLSurfaceView surface, QSStreamType type) {
        TangLogUtil.d("RenderManager--->createRender--->streamId=" + streamId,true);
        //如果已存在此streamId的繪製資訊需要先還原注册
        if(resources.containsKey(streamId)){
            IResource res = resources.remove(streamId);
            if(null != res)
                res.releaseOnIdle();
        }
        // With a null surface or type nothing new is stored, and the old entry is already gone, so
        // the lookup below returns null; e.g. createRender(7, null, type) releases stream 7's
        // render and returns null.
        if (null != surface && null != type) {
            MemoryRender render = new MemoryRender(streamId, surface, type);
            resources.put(streamId, render);

            // Built after it is mapped; the surface then receives the cursor info last set through
            // setMouseCursorInfo, which may still be null.
            render.rebuildIfNeed();

            surface.updateMouseCursorsInfo(mouseCursorInfo);
        }
        TangLogUtil.d("DeadLock: createRender streamId=" + streamId + " surface=" + surface + " type=" + type, true);
        return (MemoryRender) resources.get(streamId);
    }

    MemoryRender findRender(long streamId) {
        return (MemoryRender) resources.get(streamId);
    }

    void releaseRender(long streamId) {
        // The method name at stack index 3 goes into the log, or "unknown" when the trace has
        // fewer than four frames.
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        String func = "unknown";
        if (ste.length > 3)
            func = ste[3].getMethodName();

        TangLogUtil.d("DeadLock: releaseRender streamId=" + streamId + " exist=" + resources.containsKey(streamId) + " caller=" + func, true);
        // The entry stays mapped after release, so findRender still returns it until deleteRender
        // or createRender removes it.
        if (resources.containsKey(streamId)){
            IResource iResource = resources.get(streamId);
            iResource.releaseOnIdle();
        }
    }

    /**
     * 删除渲染资源
     */
    void deleteRender(long streamId) {
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        String func = "unknown";
        if (ste.length > 3)
            func = ste[3].getMethodName();

        TangLogUtil.d("RenderManager--->deleteRender--->streamId=" + streamId + " exist=" + resources.containsKey(streamId) + " caller=" + func, true);

        // Removes the entry without calling releaseOnIdle; pair it with releaseRender when the
        // render also needs releasing.
        resources.remove(streamId);
    }



    void switchStreamIdByRender(long oldStreamId, long newStreamId) {
        // Moves the entry to the new id; an absent old id leaves the map unchanged, and an entry
        // already under the new id is overwritten.
        IResource localStreamRender = resources.remove(oldStreamId);
        if (null == localStreamRender)
            return;
        resources.put(newStreamId, localStreamRender);
    }

    @Override
    public void rebuildIfNeed() {
    }

    @Override
    public void releaseOnIdle() {
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        String func = "unknown";
        if (ste.length > 3)
            func = ste[3].getMethodName();
        TangLogUtil.e("DeadLock:  RenderManager releaseOnIdle " + this + " caller=" + func, true);

        // Releases every render, then clears the map, so findRender afterwards returns null for
        // every stream.
        if (null != resources) {
            for (IResource resource : resources.values())
                resource.releaseOnIdle();

            resources.clear();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        TangLogUtil.w(String.format(Locale.getDefault(), "%s finalize.", this), true);
    }
}
