/*
 * Fills audit fields on MyBatis-Plus entities as rows are written. Inserts get creator IP, creator
 * id, creation time and a deleted flag. Updates get updater IP, id and time, with user data read
 * from the current context.
 */
package com.lc.ibps.base.db.mybatisplus;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.lc.ibps.api.base.context.CurrentContext;
import com.lc.ibps.api.base.id.IdGenerator;

import java.util.Date;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;

/**
 * <pre>
 * 描述：MybatisPlus数据的字段设置添加更新
 * </pre>
 */
public class CustomMetaObjectHandler implements MetaObjectHandler {
    /**
     * Lazy injection gives a proxy, so the context is looked up only when a fill first runs.
     */
    @Autowired
    @Lazy
    private CurrentContext currentContext;
    @Autowired
    @Lazy
    private IdGenerator idGenerator;


    @Override
    public void insertFill(MetaObject metaObject) {
        // Strict fill sets a field only if the entity has it with this type and it is still null.
        // So "ip" and "createIp" both receive the same address where present.
        this.strictInsertFill(metaObject, "ip", String.class, currentContext.getCurrentUserIp());
        this.strictInsertFill(metaObject, "createIp", String.class, currentContext.getCurrentUserIp());
        this.strictInsertFill(metaObject, "createBy", String.class, currentContext.getCurrentUserId());
        this.strictInsertFill(metaObject, "createTime", Date.class, new Date());
        // New rows start with "N", marking them as not deleted.
        this.strictInsertFill(metaObject, "deleted", String.class, "N");
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        // Update fill sets only null fields, so a value already set on the entity is kept.
        this.strictUpdateFill(metaObject, "updateIp", String.class, currentContext.getCurrentUserIp());
        this.strictUpdateFill(metaObject, "updateBy", String.class, currentContext.getCurrentUserId());
        this.strictUpdateFill(metaObject, "updateTime", Date.class, new Date());
    }
}
