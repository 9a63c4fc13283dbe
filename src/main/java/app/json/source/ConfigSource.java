package app.json.source;

/**
 * 提供给 VersionUpdater 作为观察者使用，该接口没有任何方法
 */
public interface ConfigSource {

}
