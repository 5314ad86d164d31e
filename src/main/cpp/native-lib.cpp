#include <jni.h>
#include <string>

extern "C" JNIEXPORT jstring JNICALL
Java_com_torvedex_shellshockers_MainActivity_stringFromJNI(JNIEnv *env, jobject /* this */) {
    std::string hello = "Hello from C++";
    return env->NewStringUTF(hello.c_str());
}
