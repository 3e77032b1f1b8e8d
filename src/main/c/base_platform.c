/*
 * The native part of com.drarovan.base.platform (library "base-platform") for Linux: computer
 * name, background I/O priority, a crash on request, and POSIX shared memory for SharedMemory.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <fcntl.h>
#include <limits.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/mman.h>
#include <sys/stat.h>
#include <sys/syscall.h>
#include <unistd.h>

/* ioprio_set(2) has no libc wrapper */
#define IOPRIO_WHO_PROCESS 1
#define IOPRIO_CLASS_IDLE 3
#define IOPRIO_CLASS_SHIFT 13

JNIEXPORT jstring JNICALL
Java_com_drarovan_base_platform_Platform_getNativeComputerName(JNIEnv *env, jclass cls)
{
    char name[HOST_NAME_MAX + 1];
    if (gethostname(name, sizeof name) != 0)
        return NULL;
    name[HOST_NAME_MAX] = '\0';
    return (*env)->NewStringUTF(env, name);
}

/* Puts the calling thread's disk I/O in the idle class, so it yields to all other I/O. */
JNIEXPORT void JNICALL
Java_com_drarovan_base_platform_Platform_initThreadForBackgroundIONative(JNIEnv *env, jclass cls)
{
    /* who = 0: the calling thread */
    syscall(SYS_ioprio_set, IOPRIO_WHO_PROCESS, 0, IOPRIO_CLASS_IDLE << IOPRIO_CLASS_SHIFT);
}

JNIEXPORT void JNICALL
Java_com_drarovan_base_platform_Platform_simulateCrashInNativeCode(JNIEnv *env, jclass cls)
{
    volatile int *nowhere = NULL;
    *nowhere = 1;
}

/* A shared-memory object this process created and mapped; its address is the Java handle. */
typedef struct {
    void *address;
    size_t size;
    char name[NAME_MAX + 1];
} SharedMemory;

/*
 * Creates (or takes over) the shared-memory object "/<name>" of the given size and maps it.
 * Returns 0 on failure.
 */
JNIEXPORT jlong JNICALL
Java_com_drarovan_base_platform_SharedMemory_createServerNative(JNIEnv *env, jclass cls, jstring name, jlong size)
{
    if (name == NULL || size <= 0)
        return 0;
    SharedMemory *memory = calloc(1, sizeof *memory);
    if (memory == NULL)
        return 0;
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    if (chars == NULL) {
        free(memory);
        return 0;
    }
    size_t length = strlen(chars);
    if (length == 0 || length + 1 >= sizeof memory->name) {
        (*env)->ReleaseStringUTFChars(env, name, chars);
        free(memory);
        return 0;
    }
    memory->name[0] = '/';
    memcpy(memory->name + 1, chars, length + 1);
    (*env)->ReleaseStringUTFChars(env, name, chars);

    int fd = shm_open(memory->name, O_CREAT | O_RDWR, 0600);
    if (fd < 0) {
        free(memory);
        return 0;
    }
    memory->size = (size_t) size;
    if (ftruncate(fd, (off_t) size) != 0) {
        close(fd);
        shm_unlink(memory->name);
        free(memory);
        return 0;
    }
    memory->address = mmap(NULL, memory->size, PROT_READ | PROT_WRITE, MAP_SHARED, fd, 0);
    close(fd);
    if (memory->address == MAP_FAILED) {
        shm_unlink(memory->name);
        free(memory);
        return 0;
    }
    return (jlong) (intptr_t) memory;
}

JNIEXPORT jobject JNICALL
Java_com_drarovan_base_platform_SharedMemory_getByteBuffer(JNIEnv *env, jclass cls, jlong handle)
{
    SharedMemory *memory = (SharedMemory *) (intptr_t) handle;
    return (*env)->NewDirectByteBuffer(env, memory->address, (jlong) memory->size);
}

/* Unmaps the memory and removes its name; a peer that still has it mapped keeps its mapping. */
JNIEXPORT void JNICALL
Java_com_drarovan_base_platform_SharedMemory_destroy(JNIEnv *env, jclass cls, jlong handle)
{
    SharedMemory *memory = (SharedMemory *) (intptr_t) handle;
    munmap(memory->address, memory->size);
    shm_unlink(memory->name);
    free(memory);
}
