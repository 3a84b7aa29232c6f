package com.mivonia.karaoke.data;

public interface TaskListener {

    void onStart();
    void onFinish();
}
