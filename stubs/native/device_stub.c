/*
 * Stand-in for the device's native libraries gfxgrab, gpustat and sysinfo. Those exist only on
 * the device and no package serves them; this is NOT the real code. It was written from the Java
 * callers (JniGfxGrab, JniSysInfo, JniGpuStat and the classes that read their parcels) and fills
 * every native parcel in exactly the order and types those readers read.
 *
 * The readings are live: CPU loads come from this machine's /proc/stat deltas and CPU frequencies
 * from /sys/devices/system/cpu/cpuN/cpufreq where present; frame ids and timestamps follow the
 * monotonic clock; GPU load, frequency and memory, the frame counters and any CPU value this
 * machine does not expose are made up from the clock and a pseudo-random generator, so they
 * change from call to call. A few values describe the made-up device and are fixed: the surface
 * size (1080x2400), the driver type, the GPU vendor code and maximum frequency (850 MHz), and a
 * maximum CPU frequency of 2000 MHz where this machine exposes none.
 *
 * Units: loads in percent (0..100), frequencies in MHz, memory in bytes, timestamps in ns,
 * -1 = none / unavailable.
 *
 * The build compiles this one file three times, into libgfxgrab.so, libsysinfo.so and
 * libgpustat.so; each Java class loads its own copy and uses only its own symbols, so each copy
 * has its own state. Parcels are created and read through libgfxgrab and written by all three,
 * which is why their layout is defined once, here. Plain C: libc and jni.h only.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

/* ---------------------------------------------------------------- helpers */

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static jlong now_ns(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (jlong)ts.tv_sec * 1000000000LL + ts.tv_nsec;
}

/* splitmix64, seeded from the clock on first use */
static uint64_t rng_state;

static unsigned rnd(unsigned range)
{
    uint64_t z;
    if (rng_state == 0)
        rng_state = (uint64_t)now_ns() | 1;
    z = (rng_state += 0x9E3779B97F4A7C15ULL);
    z = (z ^ (z >> 30)) * 0xBF58476D1CE4E5B9ULL;
    z = (z ^ (z >> 27)) * 0x94D049BB133111EBULL;
    z ^= z >> 31;
    return range ? (unsigned)(z % range) : 0;
}

/* triangle wave over the monotonic clock: 0..1000..0 once per period_ms, shifted by phase_ms */
static int wave(jlong period_ms, jlong phase_ms)
{
    jlong t = (now_ns() / 1000000 + phase_ms) % period_ms;
    jlong half = period_ms / 2;
    return (int)(t < half ? t * 1000 / half : (period_ms - t) * 1000 / half);
}

/* first number in a file, -1 if it cannot be read */
static jlong read_number(const char *path)
{
    long long v = -1;
    FILE *f = fopen(path, "r");
    if (f) {
        if (fscanf(f, "%lld", &v) != 1)
            v = -1;
        fclose(f);
    }
    return (jlong)v;
}

/* ---------------------------------------------------------------- native parcel */

enum { P_INT, P_LONG, P_FLOAT };

#define PARCEL_MAGIC 0x4e50434cu
#define PARCEL_CAP   2048

struct parcel_value {
    int type;
    union { jint i; jlong l; jfloat f; } u;
};

struct parcel {
    unsigned magic;
    int count;   /* values written */
    int pos;     /* read cursor */
    struct parcel_value v[PARCEL_CAP];
};

static struct parcel *parcel_of(jlong handle)
{
    struct parcel *p = (struct parcel *)(intptr_t)handle;
    return (p && p->magic == PARCEL_MAGIC) ? p : NULL;
}

/* every writing call starts here: clear the parcel and rewind the cursor */
static struct parcel *parcel_begin(jlong handle)
{
    struct parcel *p = parcel_of(handle);
    if (p)
        p->count = p->pos = 0;
    return p;
}

static struct parcel_value *parcel_add(struct parcel *p, int type)
{
    if (!p || p->count >= PARCEL_CAP)
        return NULL;
    p->v[p->count].type = type;
    return &p->v[p->count++];
}

static void put_int(struct parcel *p, jint x)     { struct parcel_value *v = parcel_add(p, P_INT);   if (v) v->u.i = x; }
static void put_long(struct parcel *p, jlong x)   { struct parcel_value *v = parcel_add(p, P_LONG);  if (v) v->u.l = x; }
static void put_float(struct parcel *p, jfloat x) { struct parcel_value *v = parcel_add(p, P_FLOAT); if (v) v->u.f = x; }

/* next value, or NULL past the end (the readers then return 0) */
static struct parcel_value *parcel_next(jlong handle)
{
    struct parcel *p = parcel_of(handle);
    if (!p || p->pos >= p->count)
        return NULL;
    return &p->v[p->pos++];
}

JNIEXPORT jlong JNICALL Java_com_samsung_gpuwatchapp_JniGfxGrab_nCreateNativeParcel(JNIEnv *env, jclass cls)
{
    struct parcel *p = calloc(1, sizeof *p);   /* never freed: the callers keep them for good */
    if (!p)
        return 0;
    p->magic = PARCEL_MAGIC;
    return (jlong)(intptr_t)p;
}

JNIEXPORT jint JNICALL Java_com_samsung_gpuwatchapp_JniGfxGrab_nReadIntFromNativeParcel(JNIEnv *env, jclass cls, jlong h)
{
    struct parcel_value *v = parcel_next(h);
    if (!v) return 0;
    return v->type == P_INT ? v->u.i : v->type == P_LONG ? (jint)v->u.l : (jint)v->u.f;
}

JNIEXPORT jlong JNICALL Java_com_samsung_gpuwatchapp_JniGfxGrab_nReadLongFromNativeParcel(JNIEnv *env, jclass cls, jlong h)
{
    struct parcel_value *v = parcel_next(h);
    if (!v) return 0;
    return v->type == P_LONG ? v->u.l : v->type == P_INT ? (jlong)v->u.i : (jlong)v->u.f;
}

JNIEXPORT jfloat JNICALL Java_com_samsung_gpuwatchapp_JniGfxGrab_nReadFloatFromNativeParcel(JNIEnv *env, jclass cls, jlong h)
{
    struct parcel_value *v = parcel_next(h);
    if (!v) return 0;
    return v->type == P_FLOAT ? v->u.f : v->type == P_INT ? (jfloat)v->u.i : (jfloat)v->u.l;
}

/* ---------------------------------------------------------------- gfxgrab: contexts and frames */

#define MAX_APPS       16
#define FRAME_NS       16666667LL   /* one frame per ~16.7 ms */
#define MAX_FRAMES     60           /* per nReadCounters call */
#define SURFACE_W      1080
#define SURFACE_H      2400
#define OPENGL_BIT     0x40000000LL

struct app {
    int used;
    jint uid;
    jlong handle;     /* bits 63..32 pseudo process id, bit 30 = OpenGL, low bits an id */
    jint frame_id;    /* last frame id reported */
    jlong last_ns;    /* timestamp of the last frame reported */
};

static struct app apps[MAX_APPS];
static jint next_pid;   /* pseudo process ids handed to new contexts */
static jint next_id = 0x1230;

static struct app *find_app(jint uid)
{
    int i;
    for (i = 0; i < MAX_APPS; i++)
        if (apps[i].used && apps[i].uid == uid)
            return &apps[i];
    return NULL;
}

JNIEXPORT void JNICALL Java_com_samsung_gpuwatchapp_JniGfxGrab_nStart(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_samsung_gpuwatchapp_JniGfxGrab_nEnableFor(JNIEnv *env, jclass cls, jint uid)
{
    int i;
    struct app *a;
    pthread_mutex_lock(&lock);
    if (!find_app(uid)) {
        a = &apps[0];                       /* table full: reuse the first slot */
        for (i = 0; i < MAX_APPS; i++)
            if (!apps[i].used) { a = &apps[i]; break; }
        if (next_pid == 0)
            next_pid = 1000 + (jint)(getpid() % 30000);
        a->used = 1;
        a->uid = uid;
        a->handle = ((jlong)(next_pid++) << 32) | OPENGL_BIT | (jlong)(next_id++ & 0xFFFF);
        a->frame_id = 0;
        a->last_ns = now_ns();
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_samsung_gpuwatchapp_JniGfxGrab_nDisableFor(JNIEnv *env, jclass cls, jint uid)
{
    struct app *a;
    pthread_mutex_lock(&lock);
    if ((a = find_app(uid)) != NULL)
        a->used = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_samsung_gpuwatchapp_JniGfxGrab_nResetStats(JNIEnv *env, jclass cls, jint uid)
{
    struct app *a;
    pthread_mutex_lock(&lock);
    if ((a = find_app(uid)) != NULL) {
        jlong now = now_ns();
        if (now > a->last_ns)
            a->last_ns = now;               /* drop the frames not yet reported */
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean JNICALL Java_com_samsung_gpuwatchapp_JniGfxGrab_nIsPackageNameBlocked(JNIEnv *env, jclass cls, jstring name)
{
    return JNI_FALSE;
}

JNIEXPORT jlong JNICALL Java_com_samsung_gpuwatchapp_JniGfxGrab_nGetActiveContextId(JNIEnv *env, jclass cls, jint uid)
{
    struct app *a;
    jlong h = 0;
    pthread_mutex_lock(&lock);
    if ((a = find_app(uid)) != NULL)
        h = a->handle;
    pthread_mutex_unlock(&lock);
    return h;
}

JNIEXPORT jlongArray JNICALL Java_com_samsung_gpuwatchapp_JniGfxGrab_nEnumerateContexts(JNIEnv *env, jclass cls, jint uid)
{
    struct app *a;
    jlong h = 0;
    jlongArray arr;
    pthread_mutex_lock(&lock);
    if ((a = find_app(uid)) != NULL)
        h = a->handle;
    pthread_mutex_unlock(&lock);
    arr = (*env)->NewLongArray(env, h ? 1 : 0);
    if (arr && h)
        (*env)->SetLongArrayRegion(env, arr, 0, 1, &h);
    return arr;
}

JNIEXPORT jlongArray JNICALL Java_com_samsung_gpuwatchapp_JniGfxGrab_nGetAliveContextIds(JNIEnv *env, jclass cls)
{
    jlong live[MAX_APPS];
    int i, n = 0;
    jlongArray arr;
    pthread_mutex_lock(&lock);
    for (i = 0; i < MAX_APPS; i++)
        if (apps[i].used)
            live[n++] = apps[i].handle;
    pthread_mutex_unlock(&lock);
    arr = (*env)->NewLongArray(env, n);
    if (arr && n)
        (*env)->SetLongArrayRegion(env, arr, 0, n, live);
    return arr;
}

JNIEXPORT jint JNICALL Java_com_samsung_gpuwatchapp_JniGfxGrab_nGetDriverTypeIndex(JNIEnv *env, jclass cls, jint pid)
{
    return 1;   /* "System Driver" */
}

/*
 * int contextCount, int n, then n x (int frameId, long timestamp ns, int surfaceWidth,
 * int surfaceHeight, int eglBlobSize, 9 x int counters: draw calls, vertices, primitives,
 * allocated textures / framebuffers / programs, used textures / framebuffers / programs).
 * The frames are those produced since the previous call (isFull is accepted and not used).
 */
JNIEXPORT void JNICALL Java_com_samsung_gpuwatchapp_JniGfxGrab_nReadCounters(JNIEnv *env, jclass cls, jint uid, jlong context, jlong parcel, jboolean isFull)
{
    struct parcel *p = parcel_begin(parcel);
    struct app *a;
    jlong now, elapsed, step;
    int i, n;

    pthread_mutex_lock(&lock);
    a = find_app(uid);
    if (!a) {
        put_int(p, 0);
        put_int(p, 0);
        pthread_mutex_unlock(&lock);
        return;
    }
    now = now_ns();
    elapsed = now > a->last_ns ? now - a->last_ns : 0;
    n = (int)(elapsed / FRAME_NS);
    if (n < 1) n = 1;
    if (n > MAX_FRAMES) n = MAX_FRAMES;
    step = elapsed / n;
    if (step < 1) step = 1;

    put_int(p, 1);   /* one context for this uid */
    put_int(p, n);
    for (i = 0; i < n; i++) {
        jint draws = 150 + (jint)rnd(250);
        jint verts = draws * (300 + (jint)rnd(200));
        jint alloc_tex = 120 + (a->frame_id / 200) % 40;
        jint alloc_prog = 40 + (a->frame_id / 500) % 10;

        a->frame_id++;
        a->last_ns += step;                 /* strictly increasing, also across calls */
        put_int(p, a->frame_id);
        put_long(p, a->last_ns);
        put_int(p, SURFACE_W);
        put_int(p, SURFACE_H);
        put_int(p, 48 * 1024 + (jint)rnd(16 * 1024));
        put_int(p, draws);
        put_int(p, verts);
        put_int(p, verts / 3);
        put_int(p, alloc_tex);
        put_int(p, 6 + (jint)rnd(3));
        put_int(p, alloc_prog);
        put_int(p, alloc_tex * (40 + (jint)rnd(40)) / 100);
        put_int(p, 2 + (jint)rnd(4));
        put_int(p, 10 + (jint)rnd(20));
    }
    pthread_mutex_unlock(&lock);
}

/* ---------------------------------------------------------------- GPU model (sysinfo, gpustat) */

#define GPU_MAX_MHZ 850

struct gpu_sample {
    jlong freq;                 /* MHz */
    jfloat load, vertex, fragment;   /* percent */
};

static void gpu_sample(struct gpu_sample *g)
{
    static const jlong steps[] = { 200, 300, 400, 500, 600, 700, 800, GPU_MAX_MHZ };
    float load = 15.0f + wave(7000, 0) * 0.07f + rnd(500) / 100.0f;   /* ~15..90 % */
    int k = (int)(load / 100.0f * 8.0f);
    if (k > 7) k = 7;
    g->freq = steps[k];
    g->load = load;
    g->vertex = load * (0.25f + rnd(100) / 1000.0f);
    g->fragment = load * (0.70f + rnd(200) / 1000.0f);
}

/* ---------------------------------------------------------------- sysinfo */

/* nothing to start or stop: every reading is taken when asked for */
JNIEXPORT void JNICALL Java_com_samsung_gpuwatchapp_JniSysInfo_nStart(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_samsung_gpuwatchapp_JniSysInfo_nStop(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_samsung_gpuwatchapp_JniSysInfo_nGetGpuVendor(JNIEnv *env, jclass cls, jlong parcel)
{
    put_int(parcel_begin(parcel), 1);   /* vendor code 1 */
}

/* long freq (MHz), long max freq, long limit (-1 = none), then load and normalized load for
 * overall, vertex and fragment (6 floats) */
JNIEXPORT void JNICALL Java_com_samsung_gpuwatchapp_JniSysInfo_nReadGpuLoad(JNIEnv *env, jclass cls, jlong parcel)
{
    struct parcel *p = parcel_begin(parcel);
    struct gpu_sample g;
    float norm;
    gpu_sample(&g);
    norm = (float)g.freq / GPU_MAX_MHZ;
    put_long(p, g.freq);
    put_long(p, GPU_MAX_MHZ);
    put_long(p, -1);
    put_float(p, g.load);
    put_float(p, g.load * norm);
    put_float(p, g.vertex);
    put_float(p, g.vertex * norm);
    put_float(p, g.fragment);
    put_float(p, g.fragment * norm);
}

/* float: normalized load = load x normalizer */
JNIEXPORT void JNICALL Java_com_samsung_gpuwatchapp_JniSysInfo_nGetNormalizer(JNIEnv *env, jclass cls, jlong parcel)
{
    struct gpu_sample g;
    gpu_sample(&g);
    put_float(parcel_begin(parcel), (float)g.freq / GPU_MAX_MHZ);
}

/* three longs in bytes: total, surface, texture */
JNIEXPORT void JNICALL Java_com_samsung_gpuwatchapp_JniSysInfo_nReadGpuMem(JNIEnv *env, jclass cls, jint pid, jlong parcel)
{
    struct parcel *p = parcel_begin(parcel);
    jlong surface = 3LL * SURFACE_W * SURFACE_H * 4;
    jlong texture = (64LL + wave(20000, 0) / 20 + rnd(4)) * 1024 * 1024 + rnd(1024) * 1024;
    jlong other = (18LL + rnd(6)) * 1024 * 1024;
    put_long(p, surface + texture + other);
    put_long(p, surface);
    put_long(p, texture);
}

#define MAX_CPUS 256

static unsigned long long cpu_prev_busy[MAX_CPUS], cpu_prev_total[MAX_CPUS];
static float cpu_last_load[MAX_CPUS];
static char cpu_have_prev[MAX_CPUS];

/* number of "processor" lines in /proc/cpuinfo, capped, at least 1; read once */
static int cpu_count(void)
{
    static int n;
    char line[256];
    FILE *f;
    if (n)
        return n;
    f = fopen("/proc/cpuinfo", "r");
    if (f) {
        while (fgets(line, sizeof line, f))
            if (strncmp(line, "processor", 9) == 0)
                n++;
        fclose(f);
    }
    if (n > MAX_CPUS) n = MAX_CPUS;
    if (n < 1) n = 1;
    return n;
}

/* per-core busy and total jiffies from /proc/stat; present[i] = 0 where the line is missing */
static void cpu_times(unsigned long long *busy, unsigned long long *total, char *present)
{
    char line[512];
    FILE *f = fopen("/proc/stat", "r");
    memset(present, 0, MAX_CPUS);
    if (!f)
        return;
    while (fgets(line, sizeof line, f)) {
        int id;
        unsigned long long u = 0, ni = 0, sy = 0, id_ = 0, io = 0, irq = 0, sirq = 0, st = 0;
        if (strncmp(line, "cpu", 3) != 0 || line[3] < '0' || line[3] > '9')
            continue;
        if (sscanf(line, "cpu%d %llu %llu %llu %llu %llu %llu %llu %llu",
                   &id, &u, &ni, &sy, &id_, &io, &irq, &sirq, &st) < 5 || id < 0 || id >= MAX_CPUS)
            continue;
        total[id] = u + ni + sy + id_ + io + irq + sirq + st;
        busy[id] = total[id] - id_ - io;
        present[id] = 1;
    }
    fclose(f);
}

/* fresh base for the next load deltas */
static void cpu_rebase(void)
{
    static unsigned long long busy[MAX_CPUS], total[MAX_CPUS];
    static char present[MAX_CPUS];
    int i;
    cpu_times(busy, total, present);
    for (i = 0; i < MAX_CPUS; i++) {
        cpu_have_prev[i] = present[i];
        cpu_prev_busy[i] = busy[i];
        cpu_prev_total[i] = total[i];
    }
}

JNIEXPORT void JNICALL Java_com_samsung_gpuwatchapp_JniSysInfo_nResetStats(JNIEnv *env, jclass cls, jint uid, jboolean noFrameTime)
{
    pthread_mutex_lock(&lock);
    cpu_rebase();
    pthread_mutex_unlock(&lock);
}

/* int n, then n x (float load, float normalized load, long freq MHz, long max freq MHz,
 * long limit -1) */
JNIEXPORT void JNICALL Java_com_samsung_gpuwatchapp_JniSysInfo_nReadCpuLoad(JNIEnv *env, jclass cls, jlong parcel)
{
    static unsigned long long busy[MAX_CPUS], total[MAX_CPUS];
    static char present[MAX_CPUS];
    struct parcel *p = parcel_begin(parcel);
    char path[96];
    int i, n = cpu_count();

    pthread_mutex_lock(&lock);
    cpu_times(busy, total, present);
    put_int(p, n);
    for (i = 0; i < n; i++) {
        float load;
        jlong freq, max;

        if (present[i]) {
            unsigned long long db = busy[i], dt = total[i];
            if (cpu_have_prev[i] && total[i] >= cpu_prev_total[i] && busy[i] >= cpu_prev_busy[i]) {
                db = busy[i] - cpu_prev_busy[i];
                dt = total[i] - cpu_prev_total[i];
            }
            if (dt > 0)   /* no tick since the last call: keep the last load */
                cpu_last_load[i] = 100.0f * (float)db / (float)dt;
            load = cpu_last_load[i];
            cpu_have_prev[i] = 1;
            cpu_prev_busy[i] = busy[i];
            cpu_prev_total[i] = total[i];
        } else {
            load = 5.0f + wave(5000 + 700 * i, 300 * i) * 0.06f + rnd(400) / 100.0f;
        }

        snprintf(path, sizeof path, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", i);
        max = read_number(path);
        snprintf(path, sizeof path, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_cur_freq", i);
        freq = read_number(path);
        if (max > 0 && freq > 0) {
            max /= 1000;                    /* kHz -> MHz */
            freq /= 1000;
        } else {
            max = 2000;
            freq = 300 + (jlong)((max - 300) * load / 100.0f) / 100 * 100;
        }

        put_float(p, load);
        put_float(p, max > 0 ? load * (float)freq / (float)max : load);
        put_long(p, freq);
        put_long(p, max);
        put_long(p, -1);
    }
    pthread_mutex_unlock(&lock);
}

/* ---------------------------------------------------------------- gpustat */

JNIEXPORT jboolean JNICALL Java_com_samsung_gpuwatchapp_JniGpuStat_nInitGpuStat(JNIEnv *env, jclass cls)
{
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_samsung_gpuwatchapp_JniGpuStat_nDestoryGpuStat(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jboolean JNICALL Java_com_samsung_gpuwatchapp_JniGpuStat_nEnableRenderStage(JNIEnv *env, jclass cls)
{
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_samsung_gpuwatchapp_JniGpuStat_nDisableRenderStage(JNIEnv *env, jclass cls)
{
}

/* overall, vertex and fragment load (3 floats, percent) */
JNIEXPORT jboolean JNICALL Java_com_samsung_gpuwatchapp_JniGpuStat_nReadGpuLoad(JNIEnv *env, jclass cls, jlong parcel)
{
    struct parcel *p = parcel_begin(parcel);
    struct gpu_sample g;
    gpu_sample(&g);
    put_float(p, g.load);
    put_float(p, g.vertex);
    put_float(p, g.fragment);
    return JNI_TRUE;
}

/* the layout of render stage data is unknown from the callers: report none, write nothing */
JNIEXPORT jboolean JNICALL Java_com_samsung_gpuwatchapp_JniGpuStat_nGetRenderStageData(JNIEnv *env, jclass cls, jstring packageName, jint pid, jlong parcel)
{
    return JNI_FALSE;
}
