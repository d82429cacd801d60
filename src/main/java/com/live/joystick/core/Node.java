/*
 * Builds a scene-graph node: a local 2D or perspective transform, an ordered child list with
 * lookup indexes by name and id, and a queue of actions. Each frame the parent calls update, which
 * rebuilds a dirty transform, updates children and drops released ones, re-sorts children by z
 * order when flagged, and then steps actions and updateSelf. render then walks the same tree,
 * combining each node's matrix and opacity with its parent's RenderState2 and calling drawSelf,
 * the children, and drawOverlay in that order. Removing a child and adding an action both take
 * effect on a later update rather than at once.
 */
package com.live.joystick.core;

import android.opengl.Matrix;
import android.util.SparseArray;

import com.live.joystick.log.Log2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Node.setName() can change the name this node is referred by its parents.
 */
public class Node extends Focusable {
    /**
     * The comparator use to compare z order
     */
    protected static Comparator<Node> zOrderComparator = new Comparator() {
        @Override
        public int compare(Object obj1, Object obj2) {
            return compareNodes((Node) obj1, (Node) obj2);
        }

        // Orders by ascending zOrder, and equal values return 0, so the stable Collections.sort
        // keeps insertion order for ties: children A(z=2), B(z=0), C(z=2) sort to B, A, C.
        public int compareNodes(Node n1, Node n2) {
            if (n1.getZOrder() == n2.getZOrder()) return 0;
            return n1.getZOrder() < n2.getZOrder() ? -1 : 1;
        }
    };

    private static float[] tempVector = new float[4]; // used to hold four components of a temp vector
    /**
     * Like tempVector, these are static scratch arrays shared by every Node; screenToLocal
     * overwrites them on each call and copies only the result into dest.
     */
    private static float[] inverseMatrix = new float[16];
    private static float[] worldMatrix = new float[16];
    private static final AtomicInteger idCounter = new AtomicInteger();

    /**
     * Ids come from one process-wide counter via incrementAndGet, so the first node gets 1; setId
     * can later replace it with any value, including one another node already has.
     */
    private int id = nextId();
    protected float offsetX, offsetY;
    protected float pivotX, pivotY;
    protected float positionX, positionY;
    protected boolean perspective;

    /**
     * Copy-on-write so that update can remove released children while iterating, since the loops
     * here walk a snapshot of the list.
     */
    protected List<Node> children = new CopyOnWriteArrayList<Node>();
    /**
     * Both indexes are kept in step with children by addChild, removeChild, setName and setId; a
     * second child with the same name or id replaces the first one's entry.
     */
    protected Map<String, Node> childrenByName = new ConcurrentHashMap<String, Node>();
    protected SparseArray<Node> childrenById = new SparseArray<Node>();

    // set by addChild and setZOrder
    // in the next update, children is sorted again if this flag is on
    protected boolean childrenDirty;

    /**
     * Only updateActions iterates this list; addAction writes to pendingActions, so an action
     * added during another action's step cannot disturb the iteration.
     */
    protected List<Action> actions = new ArrayList<Action>();
    /**
     * pendingActions are added at the next update
     */
    protected List<Action> pendingActions = new ArrayList<Action>();
    /**
     * Holds every action accepted by addAction, keyed by its id, and is what addAction checks for
     * duplicates.
     */
    protected SparseArray<Action> actionsById = new SparseArray<Action>();

    protected RenderState2 renderState = new RenderState2();

    protected float matrix[] = new float[16]; // local model matrix
    /**
     * setRotation writes only index 2; indexes 0 and 1 are read only by buildPerspectiveMatrix.
     */
    protected float rotations[] = new float[3]; // rotation over x,y,z axises
    protected boolean enabled = true;

    protected float scaleX = 1;                   // scale value
    protected float scaleY = 1;                   // scale value

    protected boolean visible = true;
    protected float opacity = 1.0f;

    // while set, the local matrix is rebuilt in the next update
    protected boolean transformDirty = true;

    protected Node parent;

    private String name;
    private boolean released;
    protected int zOrder;
    protected Object userData;
    /**
     * The matrix starts as identity and transformDirty starts true, so the first update builds the
     * real transform.
     */
    public Node() {
        Matrix.setIdentityM(matrix, 0);
        renderState.reset();
    }


    /**
     * Disabling also gives up focus if this node holds it, and collectHits skips a disabled node
     * together with its whole subtree.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if(!enabled)
            clearFocus();
    }
    /**
     * Starts from the local matrix and left-multiplies each ancestor's local matrix while walking
     * up, giving root * ... * parent * local; the stored matrices are used as they are, with no
     * rebuild of dirty ones.
     */
    public void getWorldMatrix(float[] matrix, int matrixOffset) {
        System.arraycopy(this.matrix, 0, matrix, 0, this.matrix.length);
        Node current = getParent();
        while (current != null) {
            Matrix.multiplyMM(matrix, matrixOffset, current.matrix, 0, matrix, 0);
            current = current.getParent();
        }
    }


    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRotation() {
        return rotations[2];
    }

    /**
     * Each transform setter rebuilds the matrix at once through updateTransform instead of waiting
     * for the next update.
     */
    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        updateTransform();
    }

    public void setOffsetY(float offset) {
        offsetY = offset;
        updateTransform();
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        updateTransform();
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
        updateTransform();
    }

    public void setPivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        updateTransform();
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
        updateTransform();
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
        updateTransform();
    }

    /**
     * set position of a node
     * this x,y is parent-coordinate
     */
    public void setPosition(float x, float y) {
        positionX = x;
        positionY = y;
        updateTransform();
    }

    public void setRotation(float rotationZ) {
        rotations[2] = rotationZ;
        updateTransform();
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
        updateTransform();
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
        updateTransform();
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        updateTransform();
    }

    public boolean isPerspective() {
        return perspective;
    }

    /**
     * Always starts from identity because both builders only post-multiply onto the current
     * matrix; clearing transformDirty keeps update from rebuilding it again.
     */
    protected void updateTransform() {
        Matrix.setIdentityM(matrix, 0);
        if (isPerspective()) {
            buildPerspectiveMatrix();
        } else {
            buildMatrix();
        }
        transformDirty = false;
    }

    /**
     * matrix = translate(position) * translate(pivot) * rotation * scale * translate(-pivot)
     */
    protected void buildMatrix() {
        // translateM, rotateM and scaleM post-multiply, so a point meets the last call first; with
        // position (0,0), pivot (10,0) and rotation 90, point (20,0) becomes (10,0), then (0,10)
        // after rotating, then (10,10) after adding the pivot back.
        Matrix.translateM(matrix, 0, positionX, positionY, 0);
        Matrix.translateM(matrix, 0, pivotX, pivotY, 0);
        Matrix.rotateM(matrix, 0, rotations[2], 0, 0, 1);
        Matrix.scaleM(matrix, 0, scaleX, scaleY, 1);
        Matrix.translateM(matrix, 0, -pivotX, -pivotY, 0);
    }

    protected void buildPerspectiveMatrix() {
        RenderWindow win = RenderWindow.currentWindow();
        // Without a current window the matrix stays identity, because updateTransform already
        // reset it.
        if (win == null)return;

        float w = win.getViewWidth();
        float h = win.getViewHeight();

        // convert canvas co-ordinates to camera co-ordinates
        Matrix.translateM(matrix, 0, positionX / w * 2 - 1, (1 - positionY / h) * 2 - 1, 0);
        Matrix.translateM(matrix, 0, pivotX, pivotY, 0);

        Matrix.rotateM(matrix, 0, rotations[0], 1, 0, 0); // rotateX
        Matrix.rotateM(matrix, 0, rotations[1], 0, 1, 0); // rotateY
        Matrix.rotateM(matrix, 0, rotations[2], 0, 0, 1); // rotateZ
        Matrix.scaleM(matrix, 0, scaleX, scaleY, 1);
        Matrix.translateM(matrix, 0, -pivotX, -pivotY, 0);
    }

    /**
     * Runs the point through the inverse of getWorldMatrix with z=0 and w=1, so the result is in
     * this node's own coordinates; only x and y are written back.
     */
    public void screenToLocal(float[] src, int src_offset, float[] dest, int dest_offset) {
        tempVector[0] = src[src_offset];
        tempVector[1] = src[src_offset + 1];
        tempVector[2] = 0;
        tempVector[3] = 1;
        getWorldMatrix(worldMatrix, 0);

        // transform point from screen co-ordinates to node co-ordinates
        Matrix.invertM(inverseMatrix, 0, worldMatrix, 0);
        Matrix.multiplyMV(tempVector, 0, inverseMatrix, 0, tempVector, 0);

        dest[dest_offset] = tempVector[0];
        dest[dest_offset + 1] = tempVector[1];
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Clamps to [0,1]: 1.5 is stored as 1 and -0.2 as 0.
     */
    public void setOpacity(float opacity) {
        if (opacity > 1)this.opacity = 1;
        else if (opacity < 0) this.opacity = 0;
        else this.opacity = opacity;
    }

    public float getOpacity() {
        return opacity;
    }

    ////////////////////////////////////////////
    void update(float deltaSecond) {
        // A released node is skipped entirely, which is why release sets the released flag only
        // after its own final update(0).
        if (isReleased())return;

        /**
         * transform
         * children
         *   update children
         *   sort children
         * update actions
         * update self
         */
        if (transformDirty) {
            updateTransform();
        }

        // update children
        for (Node child : children) {
            // A child released by removeChild or removeAllChildren stays in the list until this
            // point in the parent's next update, where it is dropped without being updated.
            if(child.isReleased()){
                children.remove(child);
                continue;
            }
            child.update(deltaSecond);
        }

        // sort children
        if (childrenDirty && !children.isEmpty()) {
            // Sorting works on a plain copy that is written back with one clear and addAll,
            // because a copy-on-write list's iterators do not support the element replacement that
            // Collections.sort relies on.
            List<Node> temp = new ArrayList<Node>(children.size());
            temp.addAll(children);

            Collections.sort(temp, getComparator());

            children.clear();
            children.addAll(temp);

            childrenDirty = false;
        }

        // update self
        updateActions(deltaSecond);
        updateSelf(deltaSecond);
    }

    void render(BatchRenderer batchRenderer, RenderState2 parentState) {
        // Opacity multiplies down the tree: a node at 0.5 under a parent whose alpha is 0.8
        // renders at 0.4.
        renderState.alpha = opacity * parentState.alpha;

        // Only the matrix for this node's mode is combined with the parent's; the other one keeps
        // its previous contents, which are identity after reset.
        if (isPerspective()) {
            Matrix.multiplyMM(renderState.perspectiveMatrix, 0, parentState.perspectiveMatrix, 0, matrix, 0);
        } else {
            Matrix.multiplyMM(renderState.flatMatrix, 0, parentState.flatMatrix, 0, matrix, 0);
        }

        // begin
        drawSelf(batchRenderer, renderState);

        // children
        for (Node child : children) {
            // An invisible child hides its whole subtree; since drawSelf runs before the children
            // and drawOverlay after them, the overlay draws on top of the children.
            if (child.isVisible()) {
                child.render(batchRenderer, renderState);
            }
        }

        // after
        drawOverlay(batchRenderer, renderState);
    }


    public String getName() {
        // Generates and stores a default name on first use, so this never returns null or an empty
        // string.
        if(name==null || name.equals("")){
            name = getClass().getSimpleName()+"@"+Integer.toHexString(hashCode());
        }
        return name;
    }
    public void setName(String name) {
        // The old key is read before the field changes so that the parent's index can drop it.
        final String oldName = getName();
        if(name==null || name.equals(""))
            this.name = null; // forcing Node.getName() to regenerate a name
        else
            this.name = name;
        // Reads the name back so that an empty or null argument re-keys the parent under the
        // freshly generated default name.
        name = getName();

        Node parent = getParent();
        if (parent != null) {
            parent.childrenByName.remove(oldName);
            parent.childrenByName.put(name, this);
        }
    }

    /**
     * 获取ID
     */
    public int getId() {
        return id;
    }

    /**
     * 设置ID
     */
    public void setId(int id) {
        // Re-keys the parent's id index in the same way setName re-keys the name index.
        final int oldId = getId();
        this.id = id;

        Node parent = getParent();
        if (parent != null) {
            parent.childrenById.remove(oldId);
            parent.childrenById.put(id, this);
        }
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    @SuppressWarnings("unchecked")
    public <T> T getUserData() {
        // The cast is unchecked, so a type mismatch shows up as a ClassCastException where the
        // caller uses the result.
        if (userData == null) return null;
        return (T) userData;
    }
    /**
     * get child by id
     */
    public Node getChildById(int id) {
        return childrenById.get(id);
    }

    /**
     * 添加子级节点
     */
    public boolean addChild(Node child) {
        // Rejects null and nodes that already have a parent; release clears parent, so a released
        // node passes this check.
        if (child == null) {
            Log2.warn("JKNode", "adding null child");
            return false;
        }
        if (child.getParent() != null) {
            Log2.warn("JKNode", "node:", child, "already has a parent:", child.getParent());
            return false;
        }
        // The child is indexed under its current name and id, and childrenDirty makes the next
        // update re-sort it into z order.
        children.add(child);
        childrenByName.put(child.getName(), child);
        childrenById.put(child.getId(), child);
        childrenDirty = true;
       child.parent = this;
        return true;
    }

    /**
     * 移除子级节点
     */
    public boolean removeChild(Node child) {
        if (child == null) {
            Log2.warn("JKNode", "removing null child");
            return false;
        }
        if (child.getParent() != this) {
            Log2.warn("JKNode", "removing node:", child, "which isn't a child of this node:", this);
            return false;
        }
        // those are removed next update
        child.release();
        childrenByName.remove(child.getName());
        childrenById.remove(child.getId());
        return true;
    }

    /**
     * 移除所有子级节点
     */
    public void removeAllChildren() {
        // Each child is released and unindexed here, but the list itself is emptied only by this
        // node's next update, which prunes released children.
        for (Node child : children) {
            child.release();
        }
        childrenByName.clear();
        childrenById.clear();
    }

    public Node getParent() {
        return parent;
    }

    /**
     * 获取当前节点的ZOrder比较器
     */
    public Comparator<Node> getComparator() {
        return zOrderComparator;
    }


    public boolean isReleased() {
        return released;
    }

    public int getZOrder() {
        return zOrder;
    }

    /**
     * 设置ZOrder
     */
    public void setZOrder(int zOrder) {
        if(getParent()!=null && this.zOrder!=zOrder)
            getParent().childrenDirty = true;
        this.zOrder = zOrder;
        // need to sort again
         // update in the next frame
    }


    /**
     * 销毁（释放）节点
     */
    public void release() {
        // A second release only logs a warning and returns.
        if(isReleased()){
            Log2.warn("JKNode", "release node more than once:",this);
            return ;
        }
        // Detaching first and running update(0) before setting released lets that last update
        // prune the released children and drop the finished actions; with released already set,
        // update would return at once.
        parent = null;
        removeAllChildren();
        clearActions();

        // call update(0f) to remove old reference
        // so, those are removed next update
        update(0);
        released = true;
    }

    protected void updateActions(float deltaSecond){
        // update actions: added, updated, removed, ...
        if(!pendingActions.isEmpty()){
            // to prevent error ConcurrentModificationException
            actions.addAll(pendingActions);
            pendingActions.clear(); // the next update added new Action will be added to pendingActions
        }
        // Finished actions are removed when found here, so an action that finishes during its step
        // is removed on the next call.
        for (Iterator<Action> iterator = actions.iterator(); iterator.hasNext(); ) {
            Action action = iterator.next();
            if (action.isFinished()) {
                iterator.remove();
            } else {
                action.step(this, deltaSecond);
            }
        }
    }

    /**
     * 添加Action
     */
    public boolean addAction(Action action){
        if (action == null) {
            Log2.warn("JKNode", "adding null action");
            return false;
        }
        // Duplicates are detected by action id, not by identity.
        if (actionsById.get(action.getId()) != null) {
            Log2.warn("JKNode", "adding duplicate action:", action);
            return false;
        }
        actionsById.put(action.getId(), action);
        pendingActions.add(action);
        return true;
    }



    /**
     * 获取Action集合
     */
    public List<Action> getActions() {
        // Returns a new list with pending actions first and then active ones, so callers can
        // iterate it while the node's own lists change.
        List<Action> list = new ArrayList<Action>();
        list.addAll(pendingActions);
        list.addAll(actions);
        return list;
    }

    /**
     * 清空Action
     */
    public void clearActions() {
        // Calls finish on each action and then runs updateActions(0), which merges the pending
        // actions and drops those now reporting finished.
        List<Action> list = getActions();
        for (Action action : list) {
            action.finish();
        }
        updateActions(0); // remove all actions
    }

    //////////////////////////
    @Override
    void collectHits(List<Focusable> hits, Pointer pointer) {
        // Traverses pre-order, so a parent is added before its children and deeper nodes come
        // later in hits; the pointer's coordinates are passed unchanged to every containsPoint.
        if (!enabled || !visible || hits == null || pointer == null)return;
        if (containsPoint(pointer.getX(), pointer.getY()))hits.add(this);
        for (Node child : children) {
            child.collectHits(hits, pointer);
        }
    }


    /**
     * Copies x, y and z, forces w to 1 and multiplies by pre into dst; drawQuad and drawRect pass
     * the same array as v and dst to transform vertices in place.
     */
    protected static void transformPoint(float[] dst, int dstOffset, float[] v, int vOffset, float[] pre) {
        dst[dstOffset] = v[vOffset];
        dst[dstOffset + 1] = v[vOffset + 1];
        dst[dstOffset + 2] = v[vOffset + 2];
        dst[dstOffset + 3] = 1;
        Matrix.multiplyMV(dst , dstOffset, pre, 0, dst, dstOffset);
    }

    private static int nextId(){
        return idCounter.incrementAndGet();
    }

    /**
     * Reads the raw name field, so it shows null until a name has been set or generated by
     * getName.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName()+"@"+Integer.toHexString(hashCode())+"{name='" + name + '\'' + '}';
    }


    @Override
    public boolean isFocusable() {
        return true;
    }

    // can be overridden
    @Override
    protected void onFocus(){

    }

    // can be overridden
    @Override
    protected void onBlur(){

    }


    public void drawSelf(BatchRenderer batchRenderer, RenderState2 renderState) {

    }

    @Override
    public boolean hitTest(Pointer pointer) {
        return false;
    }

    public void updateSelf(float deltaSecond) {

    }

    public void drawOverlay(BatchRenderer batchRenderer, RenderState2 renderState) {

    }

    /**
     * The default accepts every point, so every enabled and visible node lands in collectHits
     * unless a subclass narrows this.
     */
    public boolean containsPoint(float x, float y) {
        return true;
    }
}
