/*
 * Stand-in for the Windows shell's ShellExecute (a Win32 host API), behind the native method
 * com.drarovan.base.platform.WindowsPlatform.ShellExecute of the library "base-platform". The
 * program calls it only on Windows. Here it checks what it is asked to open: a URL ("scheme://...")
 * or an existing file gives 0, which WindowsPlatform.openPath reads as success; a missing file
 * gives 2 (SE_ERR_FNF) and a call without operation or file 31 (SE_ERR_NOASSOC). Nothing is shown.
 */
#include <jni.h>
#include <string.h>
#include <unistd.h>

#define SE_ERR_FNF 2
#define SE_ERR_NOASSOC 31

JNIEXPORT jint JNICALL
Java_com_drarovan_base_platform_WindowsPlatform_ShellExecute(JNIEnv *env, jclass cls, jlong hwnd,
        jstring operation, jstring file, jstring parameters, jstring directory, jint showCommand)
{
    if (operation == NULL || file == NULL)
        return SE_ERR_NOASSOC;
    const char *path = (*env)->GetStringUTFChars(env, file, NULL);
    if (path == NULL)
        return SE_ERR_NOASSOC;
    const char *colon = strchr(path, ':');
    int isUrl = colon != NULL && colon - path > 1 && strncmp(colon, "://", 3) == 0;
    int result = isUrl || access(path, F_OK) == 0 ? 0 : SE_ERR_FNF;
    (*env)->ReleaseStringUTFChars(env, file, path);
    return result;
}
