// Stand-in for the Umeng share SDK (auth listener): the callers pass none.
package com.umeng.socialize;

public interface UMAuthListener {
}
