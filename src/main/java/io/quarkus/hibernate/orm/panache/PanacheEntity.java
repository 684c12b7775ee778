package io.quarkus.hibernate.orm.panache;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * The Panache entity with a generated Long id, with the accessors that Quarkus's build adds to it:
 * Panache's getId/setId and Hibernate enhancement's id reader and writer. Found before the
 * extension's own class, which has the field alone.
 */
@MappedSuperclass
public abstract class PanacheEntity extends PanacheEntityBase {

    /**
     * With no strategy given, JPA uses AUTO. The id stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue
    public Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Reads and writes the field directly, bypassing getId and setId.
     */
    public Long $$_hibernate_read_id() {
        return id;
    }

    public void $$_hibernate_write_id(Long id) {
        this.id = id;
    }

    /**
     * For example "Person<5>", or "Person<null>" before the entity is persisted.
     */
    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "<" + id + ">";
    }
}
