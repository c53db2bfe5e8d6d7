package dao;

import app.model.ScreenContent;

import java.util.List;

/**
 * Rows of notificationTable, newest first. id is the notification's numeric id (ScreenContent's
 * count), not the primary key.
 */
public interface NotificationDao {
  long insert(ScreenContent notification);

  List<ScreenContent> getAll();

  void updateStatus(Integer id, boolean isRead);

  void deleteById(Integer id);

  void deleteAll();
}
