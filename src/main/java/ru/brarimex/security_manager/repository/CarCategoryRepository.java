package ru.brarimex.security_manager.repository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.dao.CarCategoryDao;
import ru.brarimex.security_manager.presentation.model.CarCategory;

/**
 * Репозиторий для категорий для автомобилей
 */
@SuppressWarnings("ALL")
@Singleton
public class CarCategoryRepository {

    private final CarCategoryDao carCategoryDao;
    private final AppExecutors appExecutors;
    /**
     * Set by the members injector after the constructor returns, so it is still null inside the
     * constructor.
     */
    @Inject
    SecurityManagerService securityManagerService;

    /**
     * Конструктор репозитория для категорий автомобиля
     *
     * @param carCategoryDao Дао для категорий
     * @param appExecutors   Токи приложения
     */
    @Inject
    CarCategoryRepository(CarCategoryDao carCategoryDao, AppExecutors appExecutors) {
        this.carCategoryDao = carCategoryDao;
        this.appExecutors = appExecutors;
    }

    /**
     * Запись объекта категории
     *
     * @param carCategory категория
     */
    public void saveOne(CarCategory carCategory) {
        // The insert is queued on the diskIO executor and this method returns at once; a read made
        // right after may not see the row yet.
        appExecutors.diskIO().execute(() -> {
            carCategoryDao.insert(carCategory);
        });
    }

    /**
     * Сохранение списка категорий
     *
     * @param carCategories список
     */
    public void save (List<CarCategory> carCategories) {
        appExecutors.diskIO().execute(() -> {
            carCategoryDao.insertCarCategories(carCategories);
        });
    }

    /**
     * Возвращает список категорий авто
     *
     * @return список категорий
     */
    public List<CarCategory> getCarCategories() {
        // Runs on the caller's thread and blocks it until the DAO returns.
        return carCategoryDao.getCarCategories();
    }

    /**
     * удаляет все категории
     */
    public void clear () {
        // Deletion is queued like the inserts, so it happens later, not when clear() returns.
        appExecutors.diskIO().execute(carCategoryDao::deleteAll);
    }
}
