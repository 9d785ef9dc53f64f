/*
 * Builds the data file that a stub server start reads, from stubs/data/sample.json with optional
 * top-level overrides. Before that it resets MyApplication's static fields and finishes all
 * activities. Callers must call file before starting a box so that startup sees this clean state.
 */
package com.veltelix.song.tv;

import net.arnx.jsonic.JSON;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

/** 测试数据：样例数据文件（可覆盖部分条目），并清除上一个测试留下的全局状态 */
public final class TestData {
    /** TV盒子的屏幕配置，与TvBox相同 */
    public static final String TV = "w1280dp-h720dp-land-television-mdpi";

    private TestData() {
    }

    /**
     * 样例数据文件；overrides为JSON对象时替换其中的顶层条目，写到新的临时目录
     */
    @SuppressWarnings("unchecked")
    public static File file(String overrides) throws Exception {
        MyApplication.userId = 0;
        MyApplication.loginKey = null;
        MyApplication.authorClient = false;
        MyApplication.vcopClient = null;
        MyApplication.map = null;
        AppManager.getAppManager().finishAllActivity();
        File sample = new File("stubs/data/sample.json");
        Map<String, Object> data = JSON.decode(new String(Files.readAllBytes(sample.toPath()), "UTF-8"), Map.class);
        if (overrides != null) {
            // putAll replaces whole top-level entries without merging deeper:
            // {"update":{"versionCode":0}} swaps out the entire update object.
            data.putAll(JSON.decode(overrides, Map.class));
        }
        // Each call gets a new temporary directory, with welcome_ad.png copied next to data.json.
        File dir = Files.createTempDirectory("song-data").toFile();
        Files.copy(new File("stubs/data/welcome_ad.png").toPath(), new File(dir, "welcome_ad.png").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        File f = new File(dir, "data.json");
        Files.write(f.toPath(), JSON.encode(data).getBytes("UTF-8"));
        return f;
    }
}
