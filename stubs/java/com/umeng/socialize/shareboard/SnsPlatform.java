// Stand-in for the Umeng social SDK (com.umeng.socialize) SnsPlatform, which no Maven registry
// serves: one entry of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
