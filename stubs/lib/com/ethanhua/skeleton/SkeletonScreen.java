// Stand-in for Skeleton's SkeletonScreen (com.ethanhua.skeleton), not served by Maven Central:
// written here from its callers.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();
}
