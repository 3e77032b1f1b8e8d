/*
 * Stand-in for the native library "win32-windowing-system", the Windows (User32/GDI/OLE) side of
 * com.drarovan.win32_windowing_system. It opens no real window and has no OpenGL: it keeps each
 * window's id, bounds, title, state, visibility, size limits, cursor and client-area pixels in
 * memory, answers the queries from that state, and calls back into the Java handle* methods where
 * Windows would notify (shown/hidden, activation, state, move, resize, expose). A display's
 * message loop is a queue of posted tasks run in due-time order on the display thread. The screen
 * is one monitor of SCREEN_WIDTH x SCREEN_HEIGHT at the origin.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define SCREEN_WIDTH 1920
#define SCREEN_HEIGHT 1080
#define MINIMIZED_POSITION (-32000)

enum { STATE_NORMAL = 0, STATE_MAXIMIZED = 1, STATE_MINIMIZED = 2, STATE_FULLSCREEN = 3 };

typedef struct Task {
    jobject runnable;
    long long due;
    struct Task *next;
} Task;

typedef struct CursorStyle {
    int id;
    char *imagePath;
    int width, height;
    struct CursorStyle *next;
} CursorStyle;

struct Window;

typedef struct Display {
    pthread_mutex_t lock;
    pthread_cond_t wake;
    jobject ref;
    Task *tasks;
    int quit;
    struct Window *windows;
    struct Window *active;
    int pointerX, pointerY;
    int topZ;
    CursorStyle *cursorStyles;
} Display;

typedef struct Window {
    Display *display;
    jobject ref;
    int popup;
    struct Window *owner;
    int x, y, width, height;
    int normalX, normalY, normalWidth, normalHeight;
    int state;
    int visible;
    int resizable;
    char *title;
    int minWidth, minHeight, maxWidth, maxHeight;
    int cursorShown, cursorId;
    int touchRegistered;
    int captionHeight, buttonUlX, buttonUlY, buttonBrX, buttonBrY;
    int gestureAnimation, gestureStyle, gestureX, gestureY;
    int tetherAnimation, tetherCancelled, tetherX, tetherY;
    int z;
    unsigned char *pixels; /* client area, 4 bytes per pixel: B, G, R, A */
    struct Window *next;
} Window;

static jmethodID midRunTask;
static jmethodID midShown, midHidden, midActivated, midDeactivated;
static jmethodID midMaximized, midIconified, midRestored;
static jmethodID midMoved, midResized, midExposed;
static jmethodID midDialogClosed;
static jfieldID fidWindowId;
static jclass stringClass;

static long long nowMillis(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (long long) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

/* Every live window, so that calls with a stale or zero id fail as Windows fails them
   (ERROR_INVALID_WINDOW_HANDLE) instead of touching freed memory. */
static pthread_mutex_t liveLock = PTHREAD_MUTEX_INITIALIZER;
static Window **live;
static size_t liveCount, liveCapacity;

static void addLive(Window *w)
{
    pthread_mutex_lock(&liveLock);
    if (liveCount == liveCapacity) {
        liveCapacity = liveCapacity ? liveCapacity * 2 : 16;
        live = realloc(live, liveCapacity * sizeof(Window *));
    }
    live[liveCount++] = w;
    pthread_mutex_unlock(&liveLock);
}

static void removeLive(Window *w)
{
    pthread_mutex_lock(&liveLock);
    for (size_t i = 0; i < liveCount; i++) {
        if (live[i] == w) {
            live[i] = live[--liveCount];
            break;
        }
    }
    pthread_mutex_unlock(&liveLock);
}

/* The window of an id, or NULL when no live window has it. */
static Window *toWindow(jlong id)
{
    Window *found = NULL;
    pthread_mutex_lock(&liveLock);
    for (size_t i = 0; i < liveCount; i++) {
        if (live[i] == (Window *) (intptr_t) id) {
            found = live[i];
            break;
        }
    }
    pthread_mutex_unlock(&liveLock);
    return found;
}

static jlong toId(Window *w)
{
    return (jlong) (intptr_t) w;
}

/* Calls a void Java method of the window; false if it threw (the exception stays pending). */
static int notify(JNIEnv *env, Window *w, jmethodID method)
{
    (*env)->CallVoidMethod(env, w->ref, method);
    return !(*env)->ExceptionCheck(env);
}

static int notify2(JNIEnv *env, Window *w, jmethodID method, int a, int b)
{
    (*env)->CallVoidMethod(env, w->ref, method, a, b);
    return !(*env)->ExceptionCheck(env);
}

static int notifyExposed(JNIEnv *env, Window *w, int x, int y, int width, int height)
{
    if (width <= 0 || height <= 0) {
        return 1;
    }
    (*env)->CallVoidMethod(env, w->ref, midExposed, x, y, width, height);
    return !(*env)->ExceptionCheck(env);
}

/* A new, cleared client area after a size change; Windows does not keep the old content. */
static void resizePixels(Window *w)
{
    free(w->pixels);
    w->pixels = calloc((size_t) (w->width > 0 ? w->width : 1) * (w->height > 0 ? w->height : 1), 4);
}

/* Moves the window and tells Java about what changed. Called without the lock held. */
static int applyBounds(JNIEnv *env, Window *w, int x, int y, int width, int height)
{
    Display *d = w->display;
    pthread_mutex_lock(&d->lock);
    const int moved = (x != w->x || y != w->y);
    const int resized = (width != w->width || height != w->height);
    w->x = x;
    w->y = y;
    w->width = width;
    w->height = height;
    if (resized) {
        resizePixels(w);
    }
    const int visible = w->visible;
    pthread_mutex_unlock(&d->lock);
    if (moved && !notify2(env, w, midMoved, x, y)) {
        return 0;
    }
    if (resized && !notify2(env, w, midResized, width, height)) {
        return 0;
    }
    if (resized && visible) {
        return notifyExposed(env, w, 0, 0, width, height);
    }
    return 1;
}

static int clampSize(int value, int min, int max)
{
    if (max > 0 && value > max) {
        value = max;
    }
    return value < min ? min : value;
}

/* Activates w (or nothing when w is NULL), telling the old and the new active window. */
static void setActive(JNIEnv *env, Display *d, Window *w)
{
    pthread_mutex_lock(&d->lock);
    Window *previous = d->active;
    d->active = w;
    pthread_mutex_unlock(&d->lock);
    if (previous == w) {
        return;
    }
    if (previous != NULL && !notify(env, previous, midDeactivated)) {
        return;
    }
    if (w != NULL) {
        notify(env, w, midActivated);
    }
}

static Window *newWindow(JNIEnv *env, jobject self, jlong display, int x, int y, int width,
    int height, Window *owner, int popup)
{
    Display *d = (Display *) (intptr_t) display;
    Window *w = calloc(1, sizeof(Window));
    w->display = d;
    w->ref = (*env)->NewGlobalRef(env, self);
    w->popup = popup;
    w->owner = owner;
    w->x = x;
    w->y = y;
    w->width = width;
    w->height = height;
    w->cursorShown = 1;
    resizePixels(w);
    pthread_mutex_lock(&d->lock);
    w->z = ++d->topZ;
    w->next = d->windows;
    d->windows = w;
    pthread_mutex_unlock(&d->lock);
    addLive(w);
    return w;
}

/* ---------------------------------------------------------------- Win32WindowingSystem */

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32WindowingSystem_init(
    JNIEnv *env, jclass cls)
{
    jclass displayClass = (*env)->FindClass(env, "com/drarovan/win32_windowing_system/Win32Display");
    midRunTask = (*env)->GetMethodID(env, displayClass, "runTask", "(Ljava/lang/Runnable;)V");
    jclass windowClass =
        (*env)->FindClass(env, "com/drarovan/win32_windowing_system/Win32TopLevelWindowHandle");
    midShown = (*env)->GetMethodID(env, windowClass, "handleWindowShownEvent", "()V");
    midHidden = (*env)->GetMethodID(env, windowClass, "handleWindowHiddenEvent", "()V");
    midActivated = (*env)->GetMethodID(env, windowClass, "handleActivatedEvent", "()V");
    midDeactivated = (*env)->GetMethodID(env, windowClass, "handleDeactivatedEvent", "()V");
    midMaximized = (*env)->GetMethodID(env, windowClass, "handleWindowMaximizedEvent", "()V");
    midIconified = (*env)->GetMethodID(env, windowClass, "handleWindowIconifiedEvent", "()V");
    midRestored = (*env)->GetMethodID(env, windowClass, "handleWindowRestoredEvent", "()V");
    midMoved = (*env)->GetMethodID(env, windowClass, "handleWindowMovedEvent", "(II)V");
    midResized = (*env)->GetMethodID(env, windowClass, "handleWindowResizedEvent", "(II)V");
    midExposed = (*env)->GetMethodID(env, windowClass, "handleExposedEvent", "(IIII)V");
    fidWindowId = (*env)->GetFieldID(env, windowClass, "mWindowId", "J");
    jclass dialogClass =
        (*env)->FindClass(env, "com/drarovan/win32_windowing_system/Win32FileDialog");
    midDialogClosed = (*env)->GetMethodID(env, dialogClass, "dialogClosed", "([Ljava/lang/String;)V");
    stringClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/String"));
}

/* ---------------------------------------------------------------- Win32Display */

JNIEXPORT jlong JNICALL Java_com_drarovan_win32_1windowing_1system_Win32Display_open(
    JNIEnv *env, jobject self)
{
    Display *d = calloc(1, sizeof(Display));
    pthread_mutex_init(&d->lock, NULL);
    pthread_cond_init(&d->wake, NULL);
    d->ref = (*env)->NewGlobalRef(env, self);
    return (jlong) (intptr_t) d;
}

JNIEXPORT jboolean JNICALL Java_com_drarovan_win32_1windowing_1system_Win32Display_hasOpenGl(
    JNIEnv *env, jclass cls, jlong display)
{
    /* This library makes no GL context and sets no pixel format. */
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32Display_postTask(
    JNIEnv *env, jclass cls, jlong display, jobject runnable, jint delayMillis)
{
    Display *d = (Display *) (intptr_t) display;
    Task *task = calloc(1, sizeof(Task));
    task->runnable = (*env)->NewGlobalRef(env, runnable);
    task->due = nowMillis() + (delayMillis > 0 ? delayMillis : 0);
    pthread_mutex_lock(&d->lock);
    /* Kept in due order; tasks due at the same time run in the order they were posted. */
    Task **at = &d->tasks;
    while (*at != NULL && (*at)->due <= task->due) {
        at = &(*at)->next;
    }
    task->next = *at;
    *at = task;
    pthread_cond_signal(&d->wake);
    pthread_mutex_unlock(&d->lock);
}

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32Display_processEvents(
    JNIEnv *env, jobject self, jlong display)
{
    Display *d = (Display *) (intptr_t) display;
    pthread_mutex_lock(&d->lock);
    for (;;) {
        /* Tasks already due when the display is closed still run, so a window disposed just
           before its display is destroyed here too. */
        if (d->tasks != NULL && d->tasks->due <= nowMillis()) {
            Task *task = d->tasks;
            d->tasks = task->next;
            pthread_mutex_unlock(&d->lock);
            (*env)->CallVoidMethod(env, d->ref, midRunTask, task->runnable);
            if ((*env)->ExceptionCheck(env)) {
                (*env)->ExceptionDescribe(env);
                (*env)->ExceptionClear(env);
            }
            (*env)->DeleteGlobalRef(env, task->runnable);
            free(task);
            pthread_mutex_lock(&d->lock);
            continue;
        }
        if (d->quit) {
            break;
        }
        if (d->tasks == NULL) {
            pthread_cond_wait(&d->wake, &d->lock);
            continue;
        }
        const long long wait = d->tasks->due - nowMillis();
        struct timespec until;
        clock_gettime(CLOCK_REALTIME, &until);
        until.tv_sec += wait / 1000;
        until.tv_nsec += (wait % 1000) * 1000000;
        if (until.tv_nsec >= 1000000000) {
            until.tv_sec++;
            until.tv_nsec -= 1000000000;
        }
        pthread_cond_timedwait(&d->wake, &d->lock, &until);
    }
    /* Closed: drop what was never run, then free the display. */
    while (d->tasks != NULL) {
        Task *task = d->tasks;
        d->tasks = task->next;
        (*env)->DeleteGlobalRef(env, task->runnable);
        free(task);
    }
    while (d->cursorStyles != NULL) {
        CursorStyle *style = d->cursorStyles;
        d->cursorStyles = style->next;
        free(style->imagePath);
        free(style);
    }
    pthread_mutex_unlock(&d->lock);
    (*env)->DeleteGlobalRef(env, d->ref);
    pthread_cond_destroy(&d->wake);
    pthread_mutex_destroy(&d->lock);
    free(d);
}

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32Display_close(
    JNIEnv *env, jclass cls, jlong display)
{
    Display *d = (Display *) (intptr_t) display;
    pthread_mutex_lock(&d->lock);
    d->quit = 1;
    pthread_cond_signal(&d->wake);
    pthread_mutex_unlock(&d->lock);
}

JNIEXPORT jlong JNICALL Java_com_drarovan_win32_1windowing_1system_Win32Display_getActiveWindowId(
    JNIEnv *env, jclass cls, jlong display)
{
    Display *d = (Display *) (intptr_t) display;
    pthread_mutex_lock(&d->lock);
    const jlong id = d->active != NULL ? toId(d->active) : 0;
    pthread_mutex_unlock(&d->lock);
    return id;
}

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32Display_setPointerPosition(
    JNIEnv *env, jclass cls, jlong display, jint x, jint y)
{
    Display *d = (Display *) (intptr_t) display;
    pthread_mutex_lock(&d->lock);
    d->pointerX = x < 0 ? 0 : (x >= SCREEN_WIDTH ? SCREEN_WIDTH - 1 : x);
    d->pointerY = y < 0 ? 0 : (y >= SCREEN_HEIGHT ? SCREEN_HEIGHT - 1 : y);
    pthread_mutex_unlock(&d->lock);
}

JNIEXPORT jint JNICALL Java_com_drarovan_win32_1windowing_1system_Win32Display_getScreenOrigin(
    JNIEnv *env, jclass cls, jlong display, jboolean horizontal)
{
    /* One monitor, at the origin of the virtual screen. */
    return 0;
}

JNIEXPORT void JNICALL
Java_com_drarovan_win32_1windowing_1system_Win32Display_registerMouseCursorStyle(
    JNIEnv *env, jclass cls, jlong display, jint cursorId, jstring imagePath, jint width,
    jint height)
{
    Display *d = (Display *) (intptr_t) display;
    CursorStyle *style = calloc(1, sizeof(CursorStyle));
    const char *path = (*env)->GetStringUTFChars(env, imagePath, NULL);
    style->id = cursorId;
    style->imagePath = strdup(path);
    style->width = width;
    style->height = height;
    (*env)->ReleaseStringUTFChars(env, imagePath, path);
    pthread_mutex_lock(&d->lock);
    style->next = d->cursorStyles;
    d->cursorStyles = style;
    pthread_mutex_unlock(&d->lock);
}

/* ---------------------------------------------------------------- Win32WindowHandle */

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32WindowHandle_dispose(
    JNIEnv *env, jobject self, jlong id)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return;
    }
    Display *d = w->display;
    pthread_mutex_lock(&d->lock);
    for (Window **at = &d->windows; *at != NULL; at = &(*at)->next) {
        if (*at == w) {
            *at = w->next;
            break;
        }
    }
    for (Window *other = d->windows; other != NULL; other = other->next) {
        if (other->owner == w) {
            other->owner = NULL;
        }
    }
    if (d->active == w) {
        d->active = NULL;
    }
    pthread_mutex_unlock(&d->lock);
    removeLive(w);
    (*env)->DeleteGlobalRef(env, w->ref);
    free(w->title);
    free(w->pixels);
    free(w);
}

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32WindowHandle_showCursor(
    JNIEnv *env, jobject self, jlong id, jboolean showing)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return;
    }
    pthread_mutex_lock(&w->display->lock);
    w->cursorShown = showing;
    pthread_mutex_unlock(&w->display->lock);
}

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32WindowHandle_setCursor(
    JNIEnv *env, jobject self, jlong id, jint cursorId)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return;
    }
    pthread_mutex_lock(&w->display->lock);
    w->cursorId = cursorId;
    pthread_mutex_unlock(&w->display->lock);
}

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32WindowHandle_registerTouchWindow(
    JNIEnv *env, jobject self, jlong id, jboolean enabled)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return;
    }
    pthread_mutex_lock(&w->display->lock);
    w->touchRegistered = enabled;
    pthread_mutex_unlock(&w->display->lock);
}

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32WindowHandle_setWindowPos(
    JNIEnv *env, jclass cls, jlong id, jint x, jint y, jint width, jint height, jboolean setPos,
    jboolean setSize)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return;
    }
    pthread_mutex_lock(&w->display->lock);
    const int newX = setPos ? x : w->x;
    const int newY = setPos ? y : w->y;
    /* Like WM_GETMINMAXINFO, the size limits bound any size asked for. */
    const int newWidth = setSize ? clampSize(width, w->minWidth, w->maxWidth) : w->width;
    const int newHeight = setSize ? clampSize(height, w->minHeight, w->maxHeight) : w->height;
    pthread_mutex_unlock(&w->display->lock);
    applyBounds(env, w, newX, newY, newWidth, newHeight);
}

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32WindowHandle_show(
    JNIEnv *env, jclass cls, jlong id)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return;
    }
    pthread_mutex_lock(&w->display->lock);
    const int wasVisible = w->visible;
    w->visible = 1;
    w->z = ++w->display->topZ;
    pthread_mutex_unlock(&w->display->lock);
    if (wasVisible || !notify(env, w, midShown)) {
        return;
    }
    /* A titled window is activated when shown; a popup is shown without activation. */
    if (!w->popup) {
        setActive(env, w->display, w);
        if ((*env)->ExceptionCheck(env)) {
            return;
        }
    }
    notifyExposed(env, w, 0, 0, w->width, w->height);
}

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32WindowHandle_hide(
    JNIEnv *env, jclass cls, jlong id)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return;
    }
    Display *d = w->display;
    pthread_mutex_lock(&d->lock);
    const int wasVisible = w->visible;
    w->visible = 0;
    const int wasActive = (d->active == w);
    pthread_mutex_unlock(&d->lock);
    if (!wasVisible || !notify(env, w, midHidden)) {
        return;
    }
    if (wasActive) {
        setActive(env, d, NULL);
    }
}

/* ---------------------------------------------------------------- Win32TitledWindowHandle */

JNIEXPORT jlong JNICALL Java_com_drarovan_win32_1windowing_1system_Win32TitledWindowHandle_create(
    JNIEnv *env, jobject self, jlong display, jobject parent, jint x, jint y, jint width,
    jint height, jint decorationMode, jboolean resizable, jboolean openGl)
{
    Window *owner = parent != NULL ? toWindow((*env)->GetLongField(env, parent, fidWindowId)) : NULL;
    Window *w = newWindow(env, self, display, x, y, width, height, owner, 0);
    w->resizable = resizable;
    return toId(w);
}

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32TitledWindowHandle_changeTitle(
    JNIEnv *env, jclass cls, jlong id, jstring title)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, title, NULL);
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, title, chars);
    pthread_mutex_lock(&w->display->lock);
    free(w->title);
    w->title = copy;
    pthread_mutex_unlock(&w->display->lock);
}

JNIEXPORT jboolean JNICALL Java_com_drarovan_win32_1windowing_1system_Win32TitledWindowHandle_IsZoomed(
    JNIEnv *env, jclass cls, jlong id)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return JNI_FALSE;
    }
    pthread_mutex_lock(&w->display->lock);
    const int zoomed = (w->state == STATE_MAXIMIZED);
    pthread_mutex_unlock(&w->display->lock);
    return zoomed;
}

JNIEXPORT jboolean JNICALL Java_com_drarovan_win32_1windowing_1system_Win32TitledWindowHandle_IsIconic(
    JNIEnv *env, jclass cls, jlong id)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return JNI_FALSE;
    }
    pthread_mutex_lock(&w->display->lock);
    const int iconic = (w->state == STATE_MINIMIZED);
    pthread_mutex_unlock(&w->display->lock);
    return iconic;
}

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32TitledWindowHandle_setSizeHints(
    JNIEnv *env, jclass cls, jlong id, jint minWidth, jint minHeight, jint maxWidth, jint maxHeight)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return;
    }
    pthread_mutex_lock(&w->display->lock);
    w->minWidth = minWidth;
    w->minHeight = minHeight;
    w->maxWidth = maxWidth;
    w->maxHeight = maxHeight;
    pthread_mutex_unlock(&w->display->lock);
}

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32TitledWindowHandle_setWindowState(
    JNIEnv *env, jclass cls, jlong id, jint state)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return;
    }
    Display *d = w->display;
    pthread_mutex_lock(&d->lock);
    const int old = w->state;
    if (old == state) {
        pthread_mutex_unlock(&d->lock);
        return;
    }
    if (old == STATE_NORMAL) {
        w->normalX = w->x;
        w->normalY = w->y;
        w->normalWidth = w->width;
        w->normalHeight = w->height;
    }
    w->state = state;
    const int wasActive = (d->active == w);
    pthread_mutex_unlock(&d->lock);
    switch (state) {
        case STATE_MAXIMIZED:
            if (notify(env, w, midMaximized)) {
                applyBounds(env, w, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
            }
            break;
        case STATE_FULLSCREEN:
            applyBounds(env, w, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
            break;
        case STATE_MINIMIZED:
            /* A minimized window keeps its size and reports the off-screen position. */
            if (notify(env, w, midIconified)
                && applyBounds(env, w, MINIMIZED_POSITION, MINIMIZED_POSITION, w->width, w->height)
                && wasActive) {
                setActive(env, d, NULL);
            }
            break;
        default:
            if (notify(env, w, midRestored)) {
                applyBounds(env, w, w->normalX, w->normalY, w->normalWidth, w->normalHeight);
            }
            break;
    }
}

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32TitledWindowHandle_activate(
    JNIEnv *env, jclass cls, jlong id)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return;
    }
    setActive(env, w->display, w);
}

JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32TitledWindowHandle_bringToFront(
    JNIEnv *env, jclass cls, jlong id)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return;
    }
    pthread_mutex_lock(&w->display->lock);
    w->z = ++w->display->topZ;
    pthread_mutex_unlock(&w->display->lock);
}

JNIEXPORT void JNICALL
Java_com_drarovan_win32_1windowing_1system_Win32TitledWindowHandle_addOrRemoveCaptionArea(
    JNIEnv *env, jclass cls, jlong id, jboolean add, jint captionHeight, jint buttonUlX,
    jint buttonUlY, jint buttonBrX, jint buttonBrY)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return;
    }
    pthread_mutex_lock(&w->display->lock);
    w->captionHeight = add ? captionHeight : 0;
    w->buttonUlX = add ? buttonUlX : 0;
    w->buttonUlY = add ? buttonUlY : 0;
    w->buttonBrX = add ? buttonBrX : 0;
    w->buttonBrY = add ? buttonBrY : 0;
    pthread_mutex_unlock(&w->display->lock);
}

JNIEXPORT void JNICALL
Java_com_drarovan_win32_1windowing_1system_Win32TitledWindowHandle_renderPointerGesture(
    JNIEnv *env, jclass cls, jlong id, jint animationId, jint style, jint x, jint y)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return;
    }
    pthread_mutex_lock(&w->display->lock);
    w->gestureAnimation = animationId;
    w->gestureStyle = style;
    w->gestureX = x;
    w->gestureY = y;
    pthread_mutex_unlock(&w->display->lock);
}

JNIEXPORT void JNICALL
Java_com_drarovan_win32_1windowing_1system_Win32TitledWindowHandle_renderPointerTether(
    JNIEnv *env, jclass cls, jlong id, jint animationId, jboolean cancelAnimation, jint x, jint y)
{
    Window *w = toWindow(id);
    if (w == NULL) {
        return;
    }
    pthread_mutex_lock(&w->display->lock);
    w->tetherAnimation = animationId;
    w->tetherCancelled = cancelAnimation;
    w->tetherX = x;
    w->tetherY = y;
    pthread_mutex_unlock(&w->display->lock);
}

/* ---------------------------------------------------------------- Win32PopupWindowHandle */

JNIEXPORT jlong JNICALL Java_com_drarovan_win32_1windowing_1system_Win32PopupWindowHandle_create(
    JNIEnv *env, jobject self, jlong display, jint x, jint y, jint width, jint height,
    jlong ownerId, jint type, jboolean openGl)
{
    return toId(newWindow(env, self, display, x, y, width, height,
        ownerId != 0 ? toWindow(ownerId) : NULL, 1));
}

/* ---------------------------------------------------------------- Win32FileDialog */

static char *joinPath(const char *directory, const char *name)
{
    char *path = malloc(strlen(directory) + strlen(name) + 2);
    strcpy(path, directory);
    if (path[0] != '\0' && path[strlen(path) - 1] != '/') {
        strcat(path, "/");
    }
    strcat(path, name);
    return path;
}

/*
 * Nobody sits at this dialog: it takes what the dialog proposes, as a user pressing OK would.
 * Save: the directory plus the proposed name (or the directory itself when only directories are
 * chosen). Open: that path when it exists. Without a proposal it is cancelled.
 */
JNIEXPORT void JNICALL Java_com_drarovan_win32_1windowing_1system_Win32FileDialog_showNative(
    JNIEnv *env, jobject self, jlong display, jlong owner, jboolean save, jboolean multiSelection,
    jboolean overwritePrompt, jboolean directoryOnly, jstring title, jstring directory,
    jstring filter, jstring fileName, jint mode)
{
    char *path = NULL;
    if (directory != NULL) {
        const char *dir = (*env)->GetStringUTFChars(env, directory, NULL);
        if (directoryOnly) {
            path = strdup(dir);
        } else if (fileName != NULL) {
            const char *name = (*env)->GetStringUTFChars(env, fileName, NULL);
            path = joinPath(dir, name);
            (*env)->ReleaseStringUTFChars(env, fileName, name);
        }
        (*env)->ReleaseStringUTFChars(env, directory, dir);
    }
    if (path != NULL && !save && access(path, F_OK) != 0) {
        free(path);
        path = NULL;
    }
    jobjectArray result = NULL;
    if (path != NULL) {
        result = (*env)->NewObjectArray(env, 1, stringClass, (*env)->NewStringUTF(env, path));
        free(path);
    }
    (*env)->CallVoidMethod(env, self, midDialogClosed, result);
}

/* ---------------------------------------------------------------- Win32 (User32/GDI32) */

JNIEXPORT jlong JNICALL Java_com_drarovan_win32_1windowing_1system_Win32_GetDC(
    JNIEnv *env, jclass cls, jlong windowId)
{
    /* The device context of a window is the window itself. */
    return windowId;
}

JNIEXPORT jint JNICALL Java_com_drarovan_win32_1windowing_1system_Win32_ReleaseDC(
    JNIEnv *env, jclass cls, jlong windowId, jlong deviceContext)
{
    return windowId == deviceContext;
}

JNIEXPORT jboolean JNICALL Java_com_drarovan_win32_1windowing_1system_Win32_SwapBuffers(
    JNIEnv *env, jclass cls, jlong deviceContext)
{
    /* No window here has a double-buffered pixel format. */
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_com_drarovan_win32_1windowing_1system_Win32_SetDIBitsToDevice(
    JNIEnv *env, jclass cls, jlong deviceContext, jint x, jint y, jint width, jint height,
    jobject pixels, jint offset, jint stride)
{
    Window *w = toWindow(deviceContext);
    if (w == NULL) {
        return 0;
    }
    const unsigned char *source = (*env)->GetDirectBufferAddress(env, pixels);
    const jlong capacity = (*env)->GetDirectBufferCapacity(env, pixels);
    if (source == NULL) {
        return 0;
    }
    int lines = 0;
    pthread_mutex_lock(&w->display->lock);
    for (int row = 0; row < height; row++) {
        const int ty = y + row;
        const jlong rowStart = offset + (jlong) row * stride;
        if (ty < 0 || ty >= w->height || rowStart + (jlong) width * 4 > capacity) {
            continue;
        }
        for (int col = 0; col < width; col++) {
            const int tx = x + col;
            if (tx >= 0 && tx < w->width) {
                memcpy(w->pixels + ((size_t) ty * w->width + tx) * 4, source + rowStart + col * 4, 4);
            }
        }
        lines++;
    }
    pthread_mutex_unlock(&w->display->lock);
    return lines;
}

JNIEXPORT jint JNICALL Java_com_drarovan_win32_1windowing_1system_Win32_GetPixel(
    JNIEnv *env, jclass cls, jlong deviceContext, jint x, jint y)
{
    Window *w = toWindow(deviceContext);
    if (w == NULL) {
        return -1;
    }
    jint color = -1;
    pthread_mutex_lock(&w->display->lock);
    if (x >= 0 && y >= 0 && x < w->width && y < w->height) {
        const unsigned char *p = w->pixels + ((size_t) y * w->width + x) * 4;
        color = p[2] | (p[1] << 8) | (p[0] << 16);
    }
    pthread_mutex_unlock(&w->display->lock);
    return color;
}

JNIEXPORT jboolean JNICALL Java_com_drarovan_win32_1windowing_1system_Win32_GdiFlush(
    JNIEnv *env, jclass cls)
{
    /* SetDIBitsToDevice writes at once here; nothing is batched. */
    return JNI_TRUE;
}

JNIEXPORT jstring JNICALL Java_com_drarovan_win32_1windowing_1system_Win32_GetWindowText(
    JNIEnv *env, jclass cls, jlong windowId)
{
    Window *w = toWindow(windowId);
    if (w == NULL) {
        return NULL;
    }
    pthread_mutex_lock(&w->display->lock);
    jstring title = (*env)->NewStringUTF(env, w->title != NULL ? w->title : "");
    pthread_mutex_unlock(&w->display->lock);
    return title;
}

/* ---------------------------------------------------------------- Win32KeyboardLayout */

/*
 * ToUnicode for the one input locale this stand-in has, US English: the text a virtual key types,
 * with or without shift; NULL for keys that type nothing.
 */
JNIEXPORT jstring JNICALL Java_com_drarovan_win32_1windowing_1system_Win32KeyboardLayout_getKeyText(
    JNIEnv *env, jclass cls, jint virtualKey, jboolean shift)
{
    static const char *const shiftedDigits = ")!@#$%^&*(";
    static const struct { int vk; char plain; char shifted; } oem[] = {
        {0xBA, ';', ':'}, {0xBB, '=', '+'}, {0xBC, ',', '<'}, {0xBD, '-', '_'}, {0xBE, '.', '>'},
        {0xBF, '/', '?'}, {0xC0, '`', '~'}, {0xDB, '[', '{'}, {0xDC, '\\', '|'}, {0xDD, ']', '}'},
        {0xDE, '\'', '"'}, {0x20, ' ', ' '},
    };
    char text[2] = {0, 0};
    if (virtualKey >= 'A' && virtualKey <= 'Z') {
        text[0] = shift ? (char) virtualKey : (char) (virtualKey - 'A' + 'a');
    } else if (virtualKey >= '0' && virtualKey <= '9') {
        text[0] = shift ? shiftedDigits[virtualKey - '0'] : (char) virtualKey;
    } else {
        for (size_t i = 0; i < sizeof(oem) / sizeof(oem[0]); i++) {
            if (oem[i].vk == virtualKey) {
                text[0] = shift ? oem[i].shifted : oem[i].plain;
            }
        }
    }
    return text[0] != 0 ? (*env)->NewStringUTF(env, text) : NULL;
}
