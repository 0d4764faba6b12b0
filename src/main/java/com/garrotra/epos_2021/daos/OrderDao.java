/*
 * Declares what Room runs on the Order table, and for a few methods on OrderItem, OrderPayment,
 * Customer and sqlite_sequence. An order has a local row id _id and a server id id, which can be
 * null, and many methods come in pairs keyed on one or the other. The list queries combine a set
 * of order_status_id values, the is_archived flag and days compared against date(created_at).
 */
package com.garrotra.epos_2021.daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.garrotra.epos_2021.daos.relations.OrderWithItems;
import com.garrotra.epos_2021.models.Order;

import java.util.ArrayList;
import java.util.List;

// Orders in the local database; implemented by OrderDao_Impl (the annotations record what it runs).
@Dao
public interface OrderDao {
    /**
     * The default conflict strategy aborts, so inserting an order whose key already exists throws,
     * whereas insert below replaces the stored row.
     */
    @Insert
    long insertWOReplace(Order order);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Order order);

    @Delete
    void delete(Order order);

    @Update
    int update(Order order);

    /**
     * With REPLACE, a uniqueness conflict during the update deletes the conflicting row instead of
     * failing. Both update methods return the number of rows changed.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateReplace(Order order);

    /**
     * Recomputes the paid total from the order's payments: payments of 10.00 and 5.50 give 15.50.
     * With no payment rows SUM yields NULL, so total_paid becomes NULL.
     */
    @Query("UPDATE `Order` SET total_paid=(SELECT SUM(amount) FROM OrderPayment WHERE _order_id=:oid) WHERE _id=:oid")
    void updatePaidAmount(int oid);

    /**
     * Sets the server customer id on every order whose local _customer_id equals oid.
     */
    @Query("UPDATE `Order` set customer_id=:cid WHERE _customer_id=:oid")
    void updateCustomerId(String cid, int oid);

    @Query("DELETE FROM `Order`")
    void nukeOrders();

    /**
     * sqlite_sequence holds the AUTOINCREMENT counters. Once a table's entry is gone and the table
     * is empty, its next row id starts again at 1, so this belongs after those tables are cleared.
     */
    @Query("DELETE FROM `sqlite_sequence` WHERE `name` = 'Customer' OR `name` = 'Order' OR name='OrderItem' OR name='OrderItemAddon' OR name='OrderItemIngredient' OR name='OrderPayment' OR name='OrderSplit' OR name='User' OR name='Reservation' OR name='SiteSetting' OR name='Voucher'")
    void resetPrimaryKey();

    @Query("DELETE FROM `sqlite_sequence` WHERE `name` = 'Order' OR name='OrderItem' OR name='OrderItemAddon' OR name='OrderItemIngredient' OR name='OrderPayment' OR name='OrderSplit'")
    void resetOrderRelatedPrimaryKey();

    /**
     * Keeps orders whose status is in pendingIds on any day, plus those in completedIds created on
     * or after date. date() yields YYYY-MM-DD text, so date must use that form for the text
     * comparison to hold.
     */
    @Query("SELECT * FROM 'Order' WHERE order_type_id=:typeId AND is_archived=:isArchived AND ((date(created_at) >=:date  AND order_status_id IN (:completedIds)) OR order_status_id IN (:pendingIds)) ORDER BY _id DESC")
    List<Order> allPendingOrders(String typeId, String date, List<String> pendingIds, List<String> completedIds, boolean isArchived);

    @Query("SELECT * FROM 'Order' WHERE order_type_id=:type_id AND is_archived=:is_archived AND order_status_id IN (:status_ids)ORDER BY _id DESC")
    List<Order> allPendingOrders(String type_id, List<String> status_ids, boolean is_archived);

    /**
     * Runs the same filter as the three-argument allPendingOrders.
     */
    @Query("SELECT * FROM 'Order' WHERE order_type_id=:type_id AND is_archived=:is_archived AND order_status_id IN (:status_ids) ORDER BY _id DESC")
    List<Order> inprogress(String type_id, List<String> status_ids, boolean is_archived);

    @Query("SELECT * FROM 'Order' WHERE order_type_id=:orderTypeId AND is_archived=:isArchived AND date(created_at)>=:startDate AND order_status_id IN (:status_ids) ORDER BY _id DESC")
    List<Order> completed(String orderTypeId, String startDate, List<String> status_ids, boolean isArchived);

    @Query("SELECT count() as order_count FROM 'Order' WHERE is_uploaded_on_server=0")
    Integer failedOrder();

    @Query("SELECT * FROM 'Order' WHERE is_uploaded_on_server=0")
    List<Order> failedOrderList();

    /**
     * Both day bounds are inclusive. This query leaves out order type 3, and
     * historyListWithDelivery keeps only it.
     */
    @Query("SELECT * FROM 'Order' WHERE  order_status_id IN (:status_ids) AND is_archived=:isArchived AND date(created_at) >=:startDate AND date(created_at)<=:endDate AND order_type_id!=3 ORDER BY _id DESC")
    List<Order> historyListWithoutDelivery(String startDate, String endDate, List<String> status_ids, boolean isArchived);

    @Query("SELECT * FROM 'Order' WHERE  order_status_id IN (:status_ids) AND is_archived=:isArchived AND date(created_at) >=:startDate AND date(created_at)<=:endDate AND order_type_id==3 ORDER BY _id DESC")
    List<Order> historyListWithDelivery(String startDate, String endDate, List<String> status_ids, boolean isArchived);

    @Query("SELECT * FROM 'Order' WHERE  order_status_id IN (:status_ids)")
    List<Order> getRunningOrder(List<String> status_ids);

    /**
     * query is tested for equality against both ids and with LIKE against customer_name. A partial
     * name therefore matches only if the caller adds % wildcards: %ann% matches Joanna, while ann
     * alone does not.
     */
    @Query("SELECT * FROM 'Order' WHERE is_archived=:isArchived AND order_status_id IN (:status_ids) AND date(created_at) >=:startDate AND date(created_at)<=:endDate AND (id=:query OR _id=:query OR customer_name LIKE :query) ORDER BY _id DESC")
    List<Order> historyList(String startDate, String endDate, List<String> status_ids, String query, boolean isArchived);

    /**
     * The inner join drops orders with no Customer row for their _customer_id, and results sort by
     * server id rather than _id.
     */
    @Query("SELECT 'Order'.* FROM 'Order' INNER JOIN Customer ON `Order`._customer_id=Customer._id WHERE `Order`.is_archived=:isArchived AND `Order`.order_status_id IN (:status_ids) AND date(`Order`.created_at) >=:startDate AND date(`Order`.created_at)<=:endDate AND (`Order`.id=:query OR `Order`._id=:query OR `Order`.customer_name LIKE :query OR Customer.mobile LIKE :query) ORDER BY `Order`.id Desc")
    List<Order> historyListCustomer(String startDate, String endDate, List<String> status_ids, String query, boolean isArchived);

    @Query("SELECT * FROM 'Order' WHERE is_archived=:isArchived AND order_status_id IN (:status_ids) AND date(created_at) >=:startDate AND date(created_at)<=:endDate AND (table_id=:query) ORDER BY _id DESC")
    List<Order> historyListFilterTableWise(String startDate, String endDate, List<String> status_ids, String query, boolean isArchived);

    @Query("SELECT * FROM 'Order' WHERE _id=:orderId")
    Order view(int orderId);

    /**
     * Several rows can share a server id, so ordering by _id descending with LIMIT 1 returns the
     * newest local one.
     */
    @Query("SELECT * FROM 'Order' WHERE id=:orderId ORDER BY _id DESC LIMIT 1")
    Order view(String orderId);

    @Query("SELECT * FROM 'Order' WHERE table_id=:tableId AND order_type_id='1' AND order_status_id NOT IN ('5','10') ORDER BY _id DESC LIMIT 1")
    Order findLastOrderOfTable(String tableId);

    @Query("SELECT * FROM 'Order' WHERE unique_id=:unique_id ORDER BY _id DESC LIMIT 1")
    Order viewByUniqueId(String unique_id);

    @Query("SELECT * FROM 'Order'  ORDER BY datetime(updated_at) DESC LIMIT 1")
    Order lastUpdatedOrder();

    @Query("SELECT * FROM 'Order' WHERE order_type_id=:order_type_id ORDER BY datetime(updated_at) DESC LIMIT 1")
    Order lastUpdatedOrder(String order_type_id);

    @Query("SELECT SUM(total) as total FROM OrderItem WHERE _order_id=:orderId")
    float getItemSubTotal(int orderId);

    @Query("SELECT SUM(total) as total FROM OrderItem WHERE order_id=:orderId")
    float getItemSubTotal(String orderId);

    @Transaction
    @Query("SELECT * FROM `Order` WHERE id=:orderid")
    OrderWithItems orderWithItems(String orderid);

    @Transaction
    @Query("SELECT * FROM `Order` WHERE _id=:orderid")
    OrderWithItems orderWithItems(int orderid);

    @Transaction
    @Query("SELECT * FROM `Order`")
    List<OrderWithItems> ordersWithItems();

    @Query("SELECT COUNT(*) FROM `Order` WHERE _customer_id=:customerId")
    int customersTotalOrder(int customerId);

    @Query("SELECT `Order`.id FROM `Order`  WHERE _id IN (:selectedOrderIds) AND id IS NOT NULL")
    List<String> onlineIds(ArrayList<Integer> selectedOrderIds);

    /**
     * IS NOT yields true rather than NULL for a null status, so an order without a status counts
     * as active.
     */
    @Query("SELECT COUNT(*) FROM `Order` WHERE order_type_id=:orderTypeId AND order_status_id IS NOT 5 AND order_status_id IS NOT 10")
    int activeOrdersCount(String orderTypeId);

    @Query("SELECT COUNT(*) FROM `Order` WHERE order_status_id IS NOT 5 AND order_status_id IS NOT 10")
    int activeOrdersCount();

    @Query("SELECT * FROM `Order` WHERE order_status_id IS NOT 5 AND order_status_id IS NOT 10")
    List<Order> activeOrders();

    @Query("SELECT * FROM `Order` WHERE id IN (:list) AND id IS NOT NULL")
    List<Order> listWithOnlineIds(ArrayList<String> list);

    @Query("DELETE FROM `Order` WHERE id IN (:list)")
    void deleteMultiple(List<String> list);

    /**
     * Deletes local orders of this type and archive flag whose server id is not in ids, keeping
     * statuses 5 and 10. Orders with a null id also survive, since NULL NOT IN (...) is never
     * true.
     */
    @Query("DELETE FROM `Order` WHERE id NOT IN(:ids) AND order_type_id=:type AND is_archived=:isArchived AND order_status_id IS NOT '5' AND order_status_id IS NOT '10'")
    void deleteOtherIdsButNotThis(String type, List<String> ids, boolean isArchived);

    @Query("UPDATE `Order` SET is_archived=:archive WHERE _id IN (:orderIdsList)")
    void archiveStatus(ArrayList<Integer> orderIdsList, boolean archive);

    @Query("UPDATE `Order` SET order_status_id=:updatedOrderStatusId  WHERE _id IN (:orderIdsList)")
    void updateOrderStatusInBulk(ArrayList<Integer> orderIdsList, String updatedOrderStatusId);
}
