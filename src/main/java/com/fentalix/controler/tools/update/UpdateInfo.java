package com.fentalix.controler.tools.update;

/**
 * One apk entry from the update XML. A field stays null or 0 when its tag is absent.
 */
final class UpdateInfo {
    String name; //软件包名
    int version; //远端版本号
    String info; //更新信息
    String url; //下载地址
}
