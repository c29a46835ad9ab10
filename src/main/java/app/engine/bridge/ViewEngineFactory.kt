/*
 * Single-method factory that builds a ViewEngine from a data source, a surface instance id, app
 * properties and an event dispatcher.
 */
package app.engine.bridge

import dispatch.EventDispatcher
import engine.AppProperties
import engine.DataSource
import engine.ViewEngine

/**
 * 创建 [ViewEngine] 实例。
 */
interface ViewEngineFactory {
    fun create(
        dataSource: DataSource,
        surfaceInstanceId: Int,
        appProperties: AppProperties,
        eventDispatcher: EventDispatcher,
    ): ViewEngine
}
