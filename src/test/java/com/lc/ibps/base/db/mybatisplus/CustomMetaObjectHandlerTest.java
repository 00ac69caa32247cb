/*
 * Tests a Spring-built fill handler against a fixed user context. Each test runs one insert or
 * update fill pass on a fresh entity and asserts which audit fields were set and which were left
 * alone.
 */
package com.lc.ibps.base.db.mybatisplus;

import com.baomidou.mybatisplus.annotation.*;
import com.baomidou.mybatisplus.core.MybatisConfiguration;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.lc.ibps.api.base.context.CurrentContext;
import java.util.Date;
import org.apache.ibatis.builder.MapperBuilderAssistant;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import static org.junit.Assert.*;

public class CustomMetaObjectHandlerTest {
    /**
     * Returns fixed values so the filled IP and user fields can be asserted exactly.
     */
    public static class TestContext implements CurrentContext {
        public String getCurrentUserIp() { return "127.0.0.1"; }
        public String getCurrentUserId() { return "user"; }
    }

    public static class TestEntity {
        /**
         * The annotation covers every variable in the declaration below.
         */
        @TableField(fill = FieldFill.INSERT_UPDATE)
        String createIp, createBy = "caller", deleted, updateIp, updateBy;
        @TableField(fill = FieldFill.INSERT_UPDATE)
        Date createTime, updateTime;
    }

    private final MybatisConfiguration configuration = new MybatisConfiguration();
    private final CustomMetaObjectHandler handler = new AnnotationConfigApplicationContext(
            CustomMetaObjectHandler.class, TestContext.class).getBean(CustomMetaObjectHandler.class);
    private final TestEntity entity = new TestEntity();

    {
        // Runs after the field initializers, so configuration already exists when TestEntity's
        // table info is registered.
        TableInfoHelper.initTableInfo(new MapperBuilderAssistant(configuration, ""), TestEntity.class);
    }

    @Test
    public void insertFill() {
        handler.insertFill(configuration.newMetaObject(entity));
        assertEquals("127.0.0.1", entity.createIp);
        // A value set before insert is kept, not replaced by the user id.
        assertEquals("caller", entity.createBy);
        assertEquals("N", entity.deleted);
        assertNotNull(entity.createTime);
        assertNull(entity.updateBy);
    }

    @Test
    public void updateFill() {
        handler.updateFill(configuration.newMetaObject(entity));
        assertEquals("user", entity.updateBy);
        assertEquals("127.0.0.1", entity.updateIp);
        assertNotNull(entity.updateTime);
        // Update fill leaves insert-time fields untouched.
        assertNull(entity.createIp);
    }
}
