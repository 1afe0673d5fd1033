package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import javax.ejb.Local;
import javax.ejb.Stateless;

// Call-site wrapper methods: each fetches its linked call site, binds it on first use
// and invokes its target.
// Members used here, declared elsewhere in this class:
//   private static MethodHandle bootstrapHandle()
//   private static MethodType typeVoidObj()
//   private static MethodType typeBooleanObj()
//   private static MethodType typeStringBufferObjObj()
//   private static MethodType typeStringObj()
//   private static MethodType typeStringBuilderObjObj()
//   private static MethodType typeVoidObjObj()
//   private static MethodType typeBooleanObjObj()
//   private static MethodType typeStringObjObjObj()
//   private static MethodType typeVoidObjBoolean()
//   private static final class CallSiteLinkage
@Stateless
@Local(value = { SyncDataLocal.class, SyncDataRestful.class })
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful
{
    // Wrapper for call site cell 120. Every wrapper below follows the same pattern, and its cell
    // index is one above the number in its name: callString119 uses cell 120, and callString155
    // uses cell 156. Keep that offset when adding a wrapper, or two wrappers will share one cell.
    private static String callString119(Object request)
    {
        // The cell is read first so that linking runs only while it is empty. Two threads that
        // both find it empty will each link a site and each call keep for the same index. Which
        // result stays in the cell is up to keep.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 120 );
        if( linkage == null )
        {
            try
            {
                // lookup() is called in this class, so the bootstrap links with this class's
                // access rights. typeStringObj() must describe exactly (Object)String, the same
                // shape as the invokeExact call below.
                linkage = CallSiteLinkage.keep( 120, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "97t47e", typeStringObj() ), null );
            }
            catch( final LinkageError error )
            {
                // A LinkageError is passed to keep with a null site rather than thrown here, so
                // the failure is recorded in the cell and execution still reaches linkage.get().
                // Any other exception from site is not caught: it leaves this method and leaves
                // the cell empty, so the next call tries linking again.
                linkage = CallSiteLinkage.keep( 120, null, error );
            }
        }
        try
        {
            // The String cast is part of the call type of invokeExact. Together with the Object
            // parameter it must match the linked type exactly, or a WrongMethodTypeException is
            // thrown. Changing the declared type of request to String would also change that call
            // type.
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( request ) );
        }
        catch( final Throwable throwable )
        {
            // invokeExact declares Throwable, so everything is caught and handed to pass. Writing
            // throw on its result lets the compiler see that no path ends without a return value.
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This wrapper uses the same name string and type as cells 122, 123, 127, 128 and 130 to 134,
    // yet it keeps its own cell. Each of those sites is linked, and can fail, on its own.
    private static StringBuffer callStringBuffer120(Object request, Object str)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 121 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 121, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 121, null, error );
            }
        }
        try
        {
            // Both arguments stay typed Object and the result is cast to StringBuffer.
            // typeStringBufferObjObj() must give exactly (Object,Object)StringBuffer.
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( request, str ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer121(Object request, Object str)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 122 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 122, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 122, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( request, str ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer122(Object request, Object str)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 123 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 123, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 123, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( request, str ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // The cast is to the primitive boolean, so the call type returns boolean. A Boolean cast would
    // give a different type, which would no longer match typeBooleanObj().
    private static boolean callBoolean123(Object list)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 124 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 124, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-ssqroj", typeBooleanObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 124, null, error );
            }
        }
        try
        {
            return ( (boolean) ( (CallSite) linkage.get() ).getTarget().invokeExact( list ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This uses the same name string and type as cell 137 in callBoolean136, but it is linked in
    // its own cell 125.
    private static boolean callBoolean124(Object query)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 125 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 125, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1cnb829", typeBooleanObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 125, null, error );
            }
        }
        try
        {
            return ( (boolean) ( (CallSite) linkage.get() ).getTarget().invokeExact( query ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // The name string and type here are repeated in cell 129 by callString128, and each cell is
    // linked separately.
    private static String callString125(Object query)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 126 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 126, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1fh4rok", typeStringObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 126, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( query ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // The pageUrl and dependency wrappers from cell 127 to 134 differ only in their cell index.
    // Merging two of them would make their call sites share one linked target.
    private static StringBuffer callStringBuffer126(Object pageUrl, Object str)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 127 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 127, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 127, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl, str ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer127(Object pageUrl, Object dependency)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 128 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 128, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 128, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl, dependency ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static String callString128(Object pageUrl)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 129 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 129, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1fh4rok", typeStringObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 129, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer129(Object pageUrl, Object dependency)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 130 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 130, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 130, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl, dependency ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer130(Object pageUrl, Object dependency)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 131 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 131, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 131, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl, dependency ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer131(Object pageUrl, Object dependency)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 132 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 132, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 132, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl, dependency ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer132(Object pageUrl, Object dependency)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 133 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 133, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 133, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl, dependency ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuffer callStringBuffer133(Object pageUrl, Object dependency)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 134 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 134, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", typeStringBufferObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 134, null, error );
            }
        }
        try
        {
            return ( (StringBuffer) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl, dependency ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This name string appears only in cell 135, and the one in callString135 only in cell 136, so
    // these two sites are not interchangeable with the other (Object)String wrappers.
    private static String callString134(Object pageUrl)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 135 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 135, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1ob827", typeStringObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 135, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static String callString135(Object pageUrl)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 136 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 136, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1tuh47b", typeStringObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 136, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // Same name string and type as cell 125. The argument is typed Object, so any reference may be
    // passed, and the result is a primitive boolean.
    private static boolean callBoolean136(Object pageUrl)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 137 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 137, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1cnb829", typeBooleanObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 137, null, error );
            }
        }
        try
        {
            return ( (boolean) ( (CallSite) linkage.get() ).getTarget().invokeExact( pageUrl ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // invokeExact is used as a statement here, so the call type returns void and matches
    // typeVoidObjObj(). Assigning or casting its result would change the type and break the exact
    // match. The same name string is linked again in cells 141 and 155.
    private static void callVoid137(Object data, Object tag)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 138 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 138, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "j9f831", typeVoidObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 138, null, error );
            }
        }
        try
        {
            ( (CallSite) linkage.get() ).getTarget().invokeExact( data, tag );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // flag is passed as a primitive boolean, so typeVoidObjBoolean() must end in boolean, not
    // Boolean. Boxing the argument would produce a different call type. The same name string is
    // linked again in cell 142.
    private static void callVoidBoolean138(Object data, boolean flag)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 139 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 139, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", typeVoidObjBoolean() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 139, null, error );
            }
        }
        try
        {
            ( (CallSite) linkage.get() ).getTarget().invokeExact( data, flag );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // Two Object arguments with a primitive boolean result, matching typeBooleanObjObj(). This is
    // the only cell with this name string.
    private static boolean callBoolean139(Object rs, Object str)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 140 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 140, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1e7v82k", typeBooleanObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 140, null, error );
            }
        }
        try
        {
            return ( (boolean) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, str ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This is a copy of callVoid137 with its own cell 141. Like every other cell, it links on its
    // own first use.
    private static void callVoid140(Object data, Object tag)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 141 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 141, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "j9f831", typeVoidObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 141, null, error );
            }
        }
        try
        {
            ( (CallSite) linkage.get() ).getTarget().invokeExact( data, tag );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This is a copy of callVoidBoolean138 with its own cell 142.
    private static void callVoidBoolean141(Object data, boolean flag)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 142 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 142, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", typeVoidObjBoolean() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 142, null, error );
            }
        }
        try
        {
            ( (CallSite) linkage.get() ).getTarget().invokeExact( data, flag );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // Three Object arguments with a String result, matching typeStringObjObjObj(). The same name
    // string and type are linked again in cell 152 by callString151.
    private static String callString142(Object rs, Object request, Object str)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 143 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 143, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1ba782j", typeStringObjObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 143, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, request, str ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // The same name string and type are linked again in cell 156 by callString155.
    private static String callString143(Object data)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 144 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 144, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", typeStringObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 144, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( data ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // The result is cast to StringBuilder, not StringBuffer, so this needs
    // typeStringBuilderObjObj(). A StringBuffer cast would not match and would throw at the call.
    // Cells 145 to 151 all use this name string and type, each linked separately.
    private static StringBuilder callStringBuilder144(Object rs, Object sb)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 145 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 145, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeStringBuilderObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 145, null, error );
            }
        }
        try
        {
            // rs and sb stay typed Object, whatever values callers pass, because the parameter
            // types are part of the exact call type.
            return ( (StringBuilder) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, sb ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuilder callStringBuilder145(Object rs, Object sb)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 146 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 146, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeStringBuilderObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 146, null, error );
            }
        }
        try
        {
            return ( (StringBuilder) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, sb ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuilder callStringBuilder146(Object rs, Object sb)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 147 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 147, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeStringBuilderObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 147, null, error );
            }
        }
        try
        {
            return ( (StringBuilder) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, sb ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuilder callStringBuilder147(Object rs, Object sb)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 148 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 148, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeStringBuilderObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 148, null, error );
            }
        }
        try
        {
            return ( (StringBuilder) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, sb ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuilder callStringBuilder148(Object rs, Object sb)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 149 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 149, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeStringBuilderObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 149, null, error );
            }
        }
        try
        {
            return ( (StringBuilder) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, sb ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuilder callStringBuilder149(Object rs, Object sb)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 150 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 150, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeStringBuilderObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 150, null, error );
            }
        }
        try
        {
            return ( (StringBuilder) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, sb ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    private static StringBuilder callStringBuilder150(Object rs, Object sb)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 151 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 151, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "67v82d", typeStringBuilderObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 151, null, error );
            }
        }
        try
        {
            return ( (StringBuilder) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, sb ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This is the same shape and name string as cell 143. The parameter names differ, but only
    // their count and Object types affect linking.
    private static String callString151(Object rs, Object field, Object tag)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 152 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 152, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1ba782j", typeStringObjObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 152, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, field, tag ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // Two Object arguments with no result. This is the only cell with this name string, although
    // it shares typeVoidObjObj() with cells 138, 141 and 155.
    private static void callVoid152(Object rs, Object syncData)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 153 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 153, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", typeVoidObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 153, null, error );
            }
        }
        try
        {
            ( (CallSite) linkage.get() ).getTarget().invokeExact( rs, syncData );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // A single Object argument with no result, matching typeVoidObj(). This is the only wrapper
    // that uses that type.
    private static void callVoid153(Object syncData)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 154 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 154, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "-jfcrof", typeVoidObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 154, null, error );
            }
        }
        try
        {
            ( (CallSite) linkage.get() ).getTarget().invokeExact( syncData );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This uses the same name string and type as cells 138 and 141. Here the arguments are named
    // syncData and str.
    private static void callVoid154(Object syncData, Object str)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 155 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 155, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "j9f831", typeVoidObjObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 155, null, error );
            }
        }
        try
        {
            ( (CallSite) linkage.get() ).getTarget().invokeExact( syncData, str );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

    // This is a copy of callString143 with its own cell 156, the highest index used here.
    private static String callString155(Object data)
    {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get( 156 );
        if( linkage == null )
        {
            try
            {
                linkage = CallSiteLinkage.keep( 156, CallSiteLinkage.site( bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", typeStringObj() ), null );
            }
            catch( final LinkageError error )
            {
                linkage = CallSiteLinkage.keep( 156, null, error );
            }
        }
        try
        {
            return ( (String) ( (CallSite) linkage.get() ).getTarget().invokeExact( data ) );
        }
        catch( final Throwable throwable )
        {
            throw CallSiteLinkage.pass( throwable );
        }
    }

}
