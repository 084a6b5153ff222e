package com.altedor.dalverix;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The README's start command: runs StartScreen outside surefire, then exits (Robolectric leaves threads). */
public final class StartMain {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
