package com.zaldator.core.ejb.bean.caw;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.CawLocal;
import com.zaldator.core.share.meta.dd.DdTable;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import javax.ejb.Local;
import javax.ejb.Singleton;

/**
 * Container-managed singleton exposed through CawLocal. The static call-site cells below belong to
 * the class, not to a bean instance, so every caller in this class loader shares them.
 */
@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal {

    // Each call site is linked through the bootstrap handle on first use; the linked site,
    // or the linkage error, is kept in its own cell and reused on later calls.

    private static void invokeVoidObject(Object arg0) {
        // Index 80 belongs to this helper alone. Every helper reads and writes only its own index,
        // so reusing an index in another helper would make both run whichever site was kept first.
        CallSiteCell cell0 = CallSiteCell.cells.get(80);
        // Nothing locks between this null check and keep. Two threads on their first call may both
        // run the bootstrap for index 80, and each goes on with the cell that its own keep
        // returned.
        if (cell0 == null) {
            try {
                // MethodHandles.lookup() is evaluated inside CawEJB, so the bootstrap gets this
                // class's access rights. The name and the MethodType passed here must describe the
                // same target every time index 80 is linked.
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-viv72j",javaLangVoid$Object());
                // keep is given either a site or an error and never both, so the cell holds
                // exactly one outcome for later calls.
                cell0 = CallSiteCell.keep(80,cs0,null);
            } catch(LinkageError err) {
                // A failed link is stored rather than thrown from this catch block. The cell still
                // gets filled, so later calls read the stored outcome instead of running the
                // bootstrap again.
                cell0 = CallSiteCell.keep(80,null,err);
            }
        }
        // invokeExact allows no conversion. The static types at the call, an Object argument and a
        // void result, must equal the MethodType from javaLangVoid$Object, or the call fails with
        // WrongMethodTypeException.
        try {
            ((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            // invokeExact declares Throwable. Placing throw in front of pass tells the compiler
            // that this branch never returns normally.
            throw CallSiteCell.pass(t);
        }
    }

    private static void invokeVoidObjectB(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(81);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-90n72c",javaLangVoid$Object());
                cell0 = CallSiteCell.keep(81,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(81,null,err);
            }
        }
        try {
            ((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static void invokeVoidObjectC(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(82);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-h37694",javaLangVoid$Object());
                cell0 = CallSiteCell.keep(82,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(82,null,err);
            }
        }
        try {
            ((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static boolean invokeBoolean() {
        CallSiteCell cell0 = CallSiteCell.cells.get(83);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-f1b72u",javaLangBoolean$NoArgs());
                cell0 = CallSiteCell.keep(83,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(83,null,err);
            }
        }
        try {
            // The (boolean) cast fixes the call's return type as primitive boolean. A Boolean cast
            // would ask for a boxed return and no longer match javaLangBoolean$NoArgs.
            return (boolean)((CallSite)cell0.get()).getTarget().invokeExact();
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static long invokeLong() {
        CallSiteCell cell0 = CallSiteCell.cells.get(84);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"306ot4",javaLangLong$NoArgs());
                cell0 = CallSiteCell.keep(84,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(84,null,err);
            }
        }
        try {
            // The (long) cast must match the long return type of javaLangLong$NoArgs. Casting to
            // Long or int would change the call type and fail.
            return (long)((CallSite)cell0.get()).getTarget().invokeExact();
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static void invokeVoidObjectD(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(85);
        if (cell0 == null) {
            try {
                // Index 85 links the same name and type as index 80, but in its own cell. The two
                // sites are bootstrapped and cached apart, and one failing leaves the other
                // untouched.
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-viv72j",javaLangVoid$Object());
                cell0 = CallSiteCell.keep(85,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(85,null,err);
            }
        }
        try {
            ((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static String invokeStringObject(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(86);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-j1j6du",javaLangString$Object());
                cell0 = CallSiteCell.keep(86,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(86,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static java.lang.StringBuilder invokeStringBuilderObjectLong(Object arg0, long arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(87);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-i7b68h",javaLangStringBuilder$ObjectLong());
                cell0 = CallSiteCell.keep(87,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(87,null,err);
            }
        }
        try {
            // arg1 stays a primitive long at the call. The descriptor from
            // javaLangStringBuilder$ObjectLong lists long.class, so the parameter type and the
            // descriptor have to change together.
            return (java.lang.StringBuilder)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Builds the type (Object,long)StringBuilder; its toString() reads
     * "(Object,long)StringBuilder". Each call makes a new array and MethodType, and nothing here
     * caches them.
     */
    private static MethodType javaLangStringBuilder$ObjectLong() {
        // Array order is parameter order: arg0 first, then arg1. Swapping the entries would no
        // longer match invokeExact(arg0,arg1).
        Class<?>[] params = new Class<?>[]{
                Object.class,
                long.class,
        };
        return MethodType.methodType(StringBuilder.class, params);
    }

    private static java.lang.StringBuilder invokeStringBuilderObjectObject(Object arg0, Object arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(88);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"10kupi3",javaLangStringBuilder$ObjectObject());
                cell0 = CallSiteCell.keep(88,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(88,null,err);
            }
        }
        try {
            return (java.lang.StringBuilder)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static void invokeVoidLong(long arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(89);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"1phupne",javaLangVoid$Long());
                cell0 = CallSiteCell.keep(89,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(89,null,err);
            }
        }
        try {
            ((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Builds (long)void for invokeVoidLong. A boxed Long.class here would not match the primitive
     * argument passed at index 89.
     */
    private static MethodType javaLangVoid$Long() {
        Class<?>[] params = new Class<?>[]{
                long.class,
        };
        return MethodType.methodType(void.class, params);
    }

    /**
     * Indices 81, 90 and 96 all link "-90n72c" with the same (Object)void type, each in a separate
     * cell.
     */
    private static void invokeVoidObjectE(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(90);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-90n72c",javaLangVoid$Object());
                cell0 = CallSiteCell.keep(90,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(90,null,err);
            }
        }
        try {
            ((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static int invokeIntObject(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(91);
        if (cell0 == null) {
            try {
                // Indices 91, 94, 95 and 115 all link "-28568s" as (Object)int. Indices 103 and
                // 109 use another name with the same type.
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-28568s",javaLangInteger$Object());
                cell0 = CallSiteCell.keep(91,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(91,null,err);
            }
        }
        try {
            // The (int) cast must stay primitive to match javaLangInteger$Object's return type
            // under invokeExact.
            return (int)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static String invokeStringObjectObject(Object arg0, Object arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(92);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-2tb68j",javaLangString$ObjectObject());
                cell0 = CallSiteCell.keep(92,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(92,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Builds (Object,Object)String for index 92. The second parameter is Object even where a
     * caller holds a narrower type, so arguments reach invokeExact typed as Object.
     */
    private static MethodType javaLangString$ObjectObject() {
        Class<?>[] params = new Class<?>[]{
                Object.class,
                Object.class,
        };
        return MethodType.methodType(String.class, params);
    }

    private static DdTable invokeDdTableObject(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(93);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"1p9sotv",ddTable$Object());
                cell0 = CallSiteCell.keep(93,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(93,null,err);
            }
        }
        try {
            // The (DdTable) cast sets the call's return type to exactly DdTable. A subtype or
            // Object in its place would not equal the type from ddTable$Object.
            return (DdTable)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static int invokeIntObjectB(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(94);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-28568s",javaLangInteger$Object());
                cell0 = CallSiteCell.keep(94,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(94,null,err);
            }
        }
        try {
            return (int)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static int invokeIntObjectC(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(95);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-28568s",javaLangInteger$Object());
                cell0 = CallSiteCell.keep(95,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(95,null,err);
            }
        }
        try {
            return (int)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static void invokeVoidObjectF(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(96);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-90n72c",javaLangVoid$Object());
                cell0 = CallSiteCell.keep(96,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(96,null,err);
            }
        }
        try {
            ((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * No-argument site; the empty invokeExact() must match the empty parameter list of
     * javaLangString$NoArgs.
     */
    private static String invokeString() {
        CallSiteCell cell0 = CallSiteCell.cells.get(97);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"jqqpn3",javaLangString$NoArgs());
                cell0 = CallSiteCell.keep(97,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(97,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact();
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static SqlTable invokeSqlTableObject(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(98);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-16k16di",sqlTable$Object());
                cell0 = CallSiteCell.keep(98,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(98,null,err);
            }
        }
        try {
            // The (SqlTable) cast must equal sqlTable$Object's return type. Index 108 links a
            // different name with that same type.
            return (SqlTable)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static String invokeStringObjectB(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(99);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-j1j6du",javaLangString$Object());
                cell0 = CallSiteCell.keep(99,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(99,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Indices 88, 100, 101, 102, 106 and 107 all link "10kupi3" as (Object,Object)StringBuilder,
     * each with its own cell, so each is bootstrapped on its own first call.
     */
    private static java.lang.StringBuilder invokeStringBuilderObjectObjectB(Object arg0, Object arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(100);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"10kupi3",javaLangStringBuilder$ObjectObject());
                cell0 = CallSiteCell.keep(100,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(100,null,err);
            }
        }
        try {
            return (java.lang.StringBuilder)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static java.lang.StringBuilder invokeStringBuilderObjectObjectC(Object arg0, Object arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(101);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"10kupi3",javaLangStringBuilder$ObjectObject());
                cell0 = CallSiteCell.keep(101,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(101,null,err);
            }
        }
        try {
            return (java.lang.StringBuilder)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static java.lang.StringBuilder invokeStringBuilderObjectObjectD(Object arg0, Object arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(102);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"10kupi3",javaLangStringBuilder$ObjectObject());
                cell0 = CallSiteCell.keep(102,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(102,null,err);
            }
        }
        try {
            return (java.lang.StringBuilder)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static int invokeIntObjectD(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(103);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-1e2h72f",javaLangInteger$Object());
                cell0 = CallSiteCell.keep(103,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(103,null,err);
            }
        }
        try {
            return (int)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static boolean invokeBooleanObjectIntObject(Object arg0, int arg1, Object arg2) {
        CallSiteCell cell0 = CallSiteCell.cells.get(104);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-1r0v68u",javaLangBoolean$ObjectIntObject());
                cell0 = CallSiteCell.keep(104,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(104,null,err);
            }
        }
        try {
            // arg1 is a primitive int between two Object arguments. The descriptor from
            // javaLangBoolean$ObjectIntObject lists int.class in the middle, and invokeExact needs
            // that same order and primitive kind.
            return (boolean)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1,arg2);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Builds (Object,int,Object)boolean. javaLangInteger$ObjectIntObject and
     * javaLangLong$ObjectIntObject build the same parameter list and differ only in return type.
     */
    private static MethodType javaLangBoolean$ObjectIntObject() {
        Class<?>[] params = new Class<?>[]{
                Object.class,
                int.class,
                Object.class,
        };
        // The return type is primitive boolean, matching the (boolean) cast in
        // invokeBooleanObjectIntObject.
        return MethodType.methodType(boolean.class, params);
    }

    private static String invokeStringObjectC(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(105);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-j1j6du",javaLangString$Object());
                cell0 = CallSiteCell.keep(105,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(105,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static java.lang.StringBuilder invokeStringBuilderObjectObjectE(Object arg0, Object arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(106);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"10kupi3",javaLangStringBuilder$ObjectObject());
                cell0 = CallSiteCell.keep(106,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(106,null,err);
            }
        }
        try {
            return (java.lang.StringBuilder)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static java.lang.StringBuilder invokeStringBuilderObjectObjectF(Object arg0, Object arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(107);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"10kupi3",javaLangStringBuilder$ObjectObject());
                cell0 = CallSiteCell.keep(107,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(107,null,err);
            }
        }
        try {
            return (java.lang.StringBuilder)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static SqlTable invokeSqlTableObjectB(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(108);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"14t6pn1",sqlTable$Object());
                cell0 = CallSiteCell.keep(108,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(108,null,err);
            }
        }
        try {
            return (SqlTable)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static int invokeIntObjectE(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(109);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-1e2h72f",javaLangInteger$Object());
                cell0 = CallSiteCell.keep(109,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(109,null,err);
            }
        }
        try {
            return (int)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static int invokeIntObjectIntObject(Object arg0, int arg1, Object arg2) {
        CallSiteCell cell0 = CallSiteCell.cells.get(110);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"o0gpn8",javaLangInteger$ObjectIntObject());
                cell0 = CallSiteCell.keep(110,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(110,null,err);
            }
        }
        try {
            return (int)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1,arg2);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Builds (Object,int,Object)int for index 110. The parameters match
     * javaLangBoolean$ObjectIntObject entry for entry, so a change to one list usually means
     * checking the other two.
     */
    private static MethodType javaLangInteger$ObjectIntObject() {
        Class<?>[] params = new Class<?>[]{
                Object.class,
                int.class,
                Object.class,
        };
        return MethodType.methodType(int.class, params);
    }

    private static String invokeStringObjectIntObject(Object arg0, int arg1, Object arg2) {
        CallSiteCell cell0 = CallSiteCell.cells.get(111);
        if (cell0 == null) {
            try {
                // Indices 111, 112 and 113 share the name "-j396dq" and the type
                // (Object,int,Object)String, but each keeps its own cell.
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-j396dq",javaLangString$ObjectIntObject());
                cell0 = CallSiteCell.keep(111,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(111,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1,arg2);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static String invokeStringObjectIntObjectB(Object arg0, int arg1, Object arg2) {
        CallSiteCell cell0 = CallSiteCell.cells.get(112);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-j396dq",javaLangString$ObjectIntObject());
                cell0 = CallSiteCell.keep(112,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(112,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1,arg2);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static String invokeStringObjectIntObjectC(Object arg0, int arg1, Object arg2) {
        CallSiteCell cell0 = CallSiteCell.cells.get(113);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-j396dq",javaLangString$ObjectIntObject());
                cell0 = CallSiteCell.keep(113,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(113,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1,arg2);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static long invokeLongObjectIntObject(Object arg0, int arg1, Object arg2) {
        CallSiteCell cell0 = CallSiteCell.cells.get(114);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"14scpnn",javaLangLong$ObjectIntObject());
                cell0 = CallSiteCell.keep(114,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(114,null,err);
            }
        }
        try {
            return (long)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1,arg2);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Builds (Object,int,Object)long for index 114. The return must stay primitive long to match
     * the (long) cast in invokeLongObjectIntObject.
     */
    private static MethodType javaLangLong$ObjectIntObject() {
        Class<?>[] params = new Class<?>[]{
                Object.class,
                int.class,
                Object.class,
        };
        return MethodType.methodType(long.class, params);
    }

    /**
     * Last index used is 115. Indices 80 through 115 are each taken exactly once in this class.
     */
    private static int invokeIntObjectF(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(115);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-28568s",javaLangInteger$Object());
                cell0 = CallSiteCell.keep(115,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(115,null,err);
            }
        }
        try {
            return (int)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }
}
