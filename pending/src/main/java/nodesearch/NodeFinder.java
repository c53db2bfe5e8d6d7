/*
 * Finds the UI element that a layout tree exposes, first at a point and otherwise anywhere in the
 * tree. findElement tries findAtPoint, which hit-tests the root's tag at the point and maps each
 * hit view to its outline node through ElementIdMapper. It then returns the first hit that
 * converts. If the point is null or no hit converts, findInTree searches the tree depth-first.
 * toElement decides whether a node counts as an element, and both search paths share it.
 */
package nodesearch;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Iterator;

import reflect.ReflectUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

import nodes.ElementHandle;
import nodes.ElementSelector;
import nodes.LayoutNode;
import nodes.SelectorKeys;
import nodes.SelectorResult;
import nodes.SelectorTypes;
import nodes.SelectorUtils;

import elements.CallbackElement;
import elements.FallbackElement;

import app.core.ViewHelper;

import ui.hittest.HitTester;
import ui.hittest.TraversableView;

import geometry.Bounds;

import model.ElementResult;

public final class NodeFinder {
   private static final ElementResult findAtPoint(LayoutNode rootNode, Point pos) {
      ElementResult result = null;
      if(pos != null) {
         // The sequence is lazy, so each hit is mapped to its outline only as the loop asks for
         // it, and mapping stops at the first match.
         Iterator iterator = SequencesKt.map(CollectionsKt.asSequence(ViewHelper.flatten(new HitTester().hitTest(ReflectUtils.getTag$default(rootNode, (String)null, 1, (Object)null), pos))), NodeFinder.ElementIdMapper.INSTANCE).iterator();

         // First hit node that maps to an element wins
         ElementResult candidate;
         // result is only ever assigned a null candidate here, so running out of hits returns
         // null.
         for(; iterator.hasNext(); result = candidate) {
            candidate = toElement((LayoutNode)iterator.next());
            if(candidate != null) {
               return candidate;
            }
         }
      }

      return result;
   }

   public static final ElementResult findElement(LayoutNode rootNode, Point pos) {
      Intrinsics.checkNotNullParameter(rootNode, "rootNode");
      ElementResult atPoint = findAtPoint(rootNode, pos);
      ElementResult result = atPoint;
      // A null point also ends up here, since findAtPoint returns null at once in that case.
      if(atPoint == null) {
         result = findInTree(rootNode);
      }

      return result;
   }

   /**
    * Searches pre-order: the node itself, then each child's subtree in order, returning the first
    * match or null. Recursion goes as deep as the tree.
    */
   private static final ElementResult findInTree(LayoutNode $this$findInTree) {
      ElementResult result = toElement($this$findInTree);
      if(result == null) {
         Iterator iterator = $this$findInTree.getChildren().iterator();

         while(iterator.hasNext()) {
            LayoutNode child = (LayoutNode)iterator.next();
            result = findInTree(child);
            if(result != null) {
               return result;
            }
         }

         result = null;
      }

      return result;
   }

   public static final ElementResult toElement(LayoutNode node) {
      Intrinsics.checkNotNullParameter(node, "node");
      // A node converts only when both the element selector and a role are present; a missing role
      // makes the method return null even if the selector is set.
      ElementSelector selector = SelectorUtils.select(node.getHandle(), SelectorTypes.ELEMENT.getKey());
      ElementHandle handle = node.getHandle();
      SelectorKeys keys = SelectorKeys.INSTANCE;
      SelectorResult roleResult = SelectorUtils.select(handle, keys.roleKey());
      Function0 role;
      if(roleResult != null) {
         role = (Function0)roleResult.getValue();
      } else {
         role = null;
      }

      if(selector != null && role != null) {
         // The callback is optional and only picks which element type is built below.
         SelectorResult callbackResult = SelectorUtils.select(node.getHandle(), keys.callbackKey());
         Function1 callback;
         if(callbackResult != null) {
            callback = (Function1)callbackResult.getValue();
         } else {
            callback = null;
         }

         Bounds nodeBounds = node.getBounds();
         // The int casts narrow each edge; for floating values a left edge of 10.7 becomes 10.
         Rect bounds = new Rect((int)nodeBounds.getLeft(), (int)nodeBounds.getTop(), (int)nodeBounds.getRight(), (int)nodeBounds.getBottom());
         // With a callback the element also carries the node's tag; without one, FallbackElement
         // is identified by the view node's id as a string.
         return callback != null?(ElementResult)(new CallbackElement(callback, role, selector, bounds, ReflectUtils.getTag$default(node, (String)null, 1, (Object)null))):(ElementResult)(new FallbackElement(String.valueOf(node.getViewNode().getId()), bounds, selector, role));
      }

      return null;
   }

   /**
    * A stateless singleton used as a mapping function over hit-test results; its output is cast to
    * LayoutNode by findAtPoint.
    */
   public static final class ElementIdMapper extends Lambda implements Function1 {
      public static final ElementIdMapper INSTANCE = new ElementIdMapper();

      public ElementIdMapper() {
         // Declares an arity of 1 to the Kotlin Lambda base.
         super(1);
      }

      @Override
      public final Object invoke(Object node) {
         TraversableView view = (TraversableView)node;
         Intrinsics.checkNotNullParameter(view, "node");
         return view.getOutline();
      }
   }
}
